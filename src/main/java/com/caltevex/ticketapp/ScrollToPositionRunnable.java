package com.caltevex.ticketapp;

/**
 * Runnable that scrolls ProductActivity's city strip to selectedCityIndex, reading the index when
 * run executes.
 */
class ScrollToPositionRunnable implements Runnable {
    final ProductActivity activity;

    ScrollToPositionRunnable(ProductActivity host) {
        activity = host;
    }

    @Override
    public void run() {
        activity.cityScrollView.setScrollToPosition(activity.selectedCityIndex);
    }
}
