/*
 * A Runnable that calls the owner's refreshListener.onRefresh when run, and does nothing if no
 * listener is set.
 */
package com.caltevex.ticketapp.widget;

class RefreshRunnable implements Runnable {
    final PullToRefreshListView owner;

    RefreshRunnable(PullToRefreshListView view) {
        owner = view;
    }

    @Override
    public void run() {
        if (owner.refreshListener != null) {
            owner.refreshListener.onRefresh();
        }
    }
}
