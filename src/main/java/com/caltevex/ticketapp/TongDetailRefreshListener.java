/*
 * Login choice listener that reloads the order detail whichever choice is passed, because the
 * which argument is not inspected.
 */
package com.caltevex.ticketapp;

/**
 *
 * Listener to refresh order detail
 */
class TongDetailRefreshListener implements BaseActivity.OnLoginChoiceListener {

    private final FilmOrderTongDetailActivity activity;

    TongDetailRefreshListener(FilmOrderTongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int which) {
        activity.loadDetail();
    }
}
