package com.caltevex.ticketapp;

import android.view.View;

class DismissBannerClickListener implements View.OnClickListener {
    final SubmitOrderNewActivity activity;

    DismissBannerClickListener(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    /**
     * The description panel is hidden, not removed, so showDescWeb can show it again.
     */
    @Override
    public void onClick(View view) {
        activity.pufaDescLayout.setVisibility(View.GONE);
    }
}
