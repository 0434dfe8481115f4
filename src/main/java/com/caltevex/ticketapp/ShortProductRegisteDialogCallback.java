/*
 * Calls submit on the registration activity when the login choice is 0; every other choice is
 * ignored.
 */
package com.caltevex.ticketapp;

class ShortProductRegisteDialogCallback implements BaseActivity.OnLoginChoiceListener {
    final ShortProductRegisteActivity activity;

    ShortProductRegisteDialogCallback(ShortProductRegisteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int result) {
        if (result == 0) {
            activity.submit();
        }
    }
}
