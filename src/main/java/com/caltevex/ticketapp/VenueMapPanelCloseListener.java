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
        // Visibility becomes GONE at once, and the activity_bottom_out animation is loaded again
        // on every click.
        activity.nearLayout.setVisibility(View.GONE);
        activity.nearLayout.setAnimation(AnimationUtils.loadAnimation(activity,
                R.anim.activity_bottom_out));
    }
}
