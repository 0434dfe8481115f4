package com.caltevex.ticketapp;

/**
 * Runnable that scrolls ProductActivityFormer's city strip to cityIndex, reading the index when
 * run executes.
 */
class ScrollToPositionRunnable2 implements Runnable {
    final ProductActivityFormer former;

    ScrollToPositionRunnable2(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void run() {
        former.citysScrollView.setScrollToPosition(former.cityIndex);
    }
}
