package com.caltevex.ticketapp;

class AddressListItemListener implements BaseActivity.OnLoginChoiceListener {

    final AddressListActivity activity;

    AddressListItemListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int k) {
        // Only choice 0 reloads the list; other choices are ignored.
        if (k == 0) {
            activity.loadAddresses();
        }
    }
}
