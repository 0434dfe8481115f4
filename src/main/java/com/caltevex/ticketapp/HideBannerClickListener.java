/*
 * Hides the order screen's pufaDescLayout on click; GONE also releases the space it took in the
 * layout.
 */
package com.caltevex.ticketapp;

import android.view.View;

class HideBannerClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    HideBannerClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pufaDescLayout.setVisibility(View.GONE);
    }
}
