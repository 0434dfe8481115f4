/*
 * Login-choice listener for SubmitFilmOrderActivity: choice 0 reloads the order through
 * loadOrderData, and any other choice does nothing.
 */
package com.caltevex.ticketapp;

class SubmitFilmOrderDialogListener implements BaseActivity.OnLoginChoiceListener {
    final SubmitFilmOrderActivity activity;

    SubmitFilmOrderDialogListener(SubmitFilmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int i) {
        if (i == 0) {
            activity.loadOrderData();
        }
    }
}
