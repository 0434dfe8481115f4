/*
 * Reloads the owning address list through loadAddresses when the login-choice callback reports
 * choice 0; every other choice value is ignored.
 */
package com.caltevex.ticketapp;

class AddressListItemListener implements BaseActivity.OnLoginChoiceListener {

    final AddressListActivity activity;

    AddressListItemListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == 0) {
            activity.loadAddresses();
        }
    }
}
