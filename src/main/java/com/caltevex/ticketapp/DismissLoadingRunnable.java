/*
 * Runnable that, each time it runs, asks the home fragment's main activity to dismiss its loading
 * indicator.
 */
package com.caltevex.ticketapp;

class DismissLoadingRunnable implements Runnable {

    final FragmentHomeTwo fragment;

    DismissLoadingRunnable(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.mainActivity.dismissLoading();
    }
}
