package com.caltevex.ticketapp;

import android.view.View;
import android.view.animation.AnimationUtils;

class VenueMapPanelCloseListener implements View.OnClickListener {
    final VenueMapActivity activity;

    VenueMapPanelCloseListener(VenueMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity_bottom_out animation is started before visibility becomes GONE, and it is
        // loaded again on every click.
        activity.nearLayout.startAnimation(AnimationUtils.loadAnimation(activity,
                R.anim.activity_bottom_out));
        activity.nearLayout.setVisibility(View.GONE);
    }
}
