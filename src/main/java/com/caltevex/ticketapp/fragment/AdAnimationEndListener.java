/*
 * Cleans up the splash ad once its slide-out TranslateAnimation ends. It detaches the swipe
 * listener, hides the ad layout, the save and skip controls and the save tip, then calls
 * MainActivity.clearAd to cancel both animations and recycle the ad bitmap.
 */
package com.caltevex.ticketapp.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.caltevex.ticketapp.R;

class AdAnimationEndListener implements Animation.AnimationListener {
    final MainActivity activity;

    AdAnimationEndListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaching the listener first means a touch during cleanup cannot call startAdAnimation
        // again.
        activity.adSplashImage.setOnTouchListener(null);
        activity.adLayout.setBackgroundDrawable(null);
        activity.adLayout.setVisibility(View.GONE);
        activity.saveImageButton.setVisibility(View.GONE);
        activity.skipButton.setVisibility(View.GONE);
        activity.findViewById(R.id.text_save_tips).setVisibility(View.GONE);
        activity.clearAd();
    }
}
