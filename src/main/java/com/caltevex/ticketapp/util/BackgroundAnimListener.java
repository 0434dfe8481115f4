/*
 * Listener for an animator on a TouchImageView. When the animation ends, it clears the shared
 * ImageZoomUtils.currentAnimator field and paints the view's background with the img_bg_black
 * color. When the animation is cancelled, it only clears the field.
 */
package com.caltevex.ticketapp.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.widget.TouchImageView;

final class BackgroundAnimListener extends AnimatorListenerAdapter {
	final TouchImageView imageView;
	final Context context;

	BackgroundAnimListener(TouchImageView imageView, Context context) {
		this.imageView = imageView;
		this.context = context;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Setting the shared static field to null records that no animation is running.
		ImageZoomUtils.currentAnimator = null;
		imageView.setBackgroundColor(context.getResources().getColor(R.color.img_bg_black));
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		ImageZoomUtils.currentAnimator = null;
	}
}
