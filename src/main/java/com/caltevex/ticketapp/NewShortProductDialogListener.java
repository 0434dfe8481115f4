/*
 * After the login dialog, choice 0 retries the registration via submitIfValid; other choices leave
 * the screen as it is.
 */
package com.caltevex.ticketapp;

class NewShortProductDialogListener implements BaseActivity.OnLoginChoiceListener {
    final NewShortProductRegisteActivity activity;

    NewShortProductDialogListener(NewShortProductRegisteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == 0) {
            activity.submitIfValid();
        }
    }
}
