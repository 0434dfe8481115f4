/*
 * Runnable that shows the home fragment's city change dialog each time it runs.
 */
package com.caltevex.ticketapp;

class ReloadRunnable implements Runnable {

    final FragmentHomeTwo fragment;

    ReloadRunnable(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.showCityChangeDialog();
    }
}
