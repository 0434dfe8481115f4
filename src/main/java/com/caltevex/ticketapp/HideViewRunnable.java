/*
 * Runnable that sets the fragment's loading layout to GONE, which removes it from both drawing and
 * layout.
 */
package com.caltevex.ticketapp;

import android.view.View;

class HideViewRunnable implements Runnable {

    final FragmentHomeTwo fragment;

    HideViewRunnable(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
