/*
 * Decides where the splash screen goes when its animation ends. If activity.showHelp is false, it
 * opens NewHelpActivity for a result with request code 0 and the right-in transition; otherwise it
 * calls startMainActivity.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

	final AppStartActivity activity;

	SplashAnimationListener(AppStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.showHelp) {
			// The Intent is built from the application context, but the start goes through the
			// activity so that the result comes back to it.
			activity.startActivityForResult(new Intent(
					activity.getApplicationContext(), NewHelpActivity.class), 0);
			activity.overridePendingTransition(R.anim.activity_right_in,
					R.anim.activity_right_out);
		} else {
			activity.startMainActivity();
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
