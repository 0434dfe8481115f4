package com.caltevex.ticketapp;

import android.view.View;

class DismissBannerClickListener implements View.OnClickListener {
    final SubmitOrderNewActivity activity;

    DismissBannerClickListener(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    /**
     * The banner is hidden, not removed, so it can be shown again.
     */
    @Override
    public void onClick(View view) {
        activity.bannerView.setVisibility(View.GONE);
    }
}
