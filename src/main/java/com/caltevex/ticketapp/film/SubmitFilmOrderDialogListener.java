/*
 * Answers the login choice dialog of BDSubmitFilmOrderActivity: choice 0 reloads the order data,
 * and any other choice does nothing.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.BaseActivity;

class SubmitFilmOrderDialogListener implements BaseActivity.OnLoginChoiceListener {

    final BDSubmitFilmOrderActivity activity;

    SubmitFilmOrderDialogListener(BDSubmitFilmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int which) {
        if (which == 0) {
            activity.loadData();
        }
    }
}
