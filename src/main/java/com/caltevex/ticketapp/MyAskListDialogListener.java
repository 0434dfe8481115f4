/*
 * After the login dialog, choice 0 reloads the ask list; any other choice does nothing.
 */
package com.caltevex.ticketapp;

class MyAskListDialogListener implements BaseActivity.OnLoginChoiceListener {

    final MyAskListActivity activity;

    MyAskListDialogListener(MyAskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == 0) {
            activity.loadData();
        }
    }
}
