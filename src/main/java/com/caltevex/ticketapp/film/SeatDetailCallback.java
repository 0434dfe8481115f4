/*
 * Login-choice listener for BDFilmOrderSeatDetailActivity: choice 0 calls its loadOrderIfOnline,
 * and every other choice value is ignored.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.BaseActivity;

class SeatDetailCallback implements BaseActivity.OnLoginChoiceListener {
    final BDFilmOrderSeatDetailActivity activity;

    SeatDetailCallback(BDFilmOrderSeatDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChoice(int which) {
        if (which == 0) {
            activity.loadOrderIfOnline();
        }
    }
}
