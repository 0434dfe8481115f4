/*
 * Posted work that reloads the rob info by calling ProductActivity.loadRobInfo when run.
 */
package com.caltevex.ticketapp;

class ProductRefreshRunnable implements Runnable {
    final ProductActivity activity;

    ProductRefreshRunnable(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRobInfo();
    }
}
