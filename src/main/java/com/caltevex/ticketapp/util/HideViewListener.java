/*
 * Animator listener that does the same thing on end and on cancel. It restores
 * ImageZoomUtils.zoomedView to full opacity, hides the TouchImageView with GONE and clears the
 * shared currentAnimator field, so the result is the same however the animation stops.
 */
package com.caltevex.ticketapp.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.caltevex.ticketapp.widget.TouchImageView;

final class HideViewListener extends AnimatorListenerAdapter {
	final TouchImageView imageView;

	HideViewListener(TouchImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		ImageZoomUtils.zoomedView.setAlpha(1f);
		imageView.setVisibility(View.GONE);
		ImageZoomUtils.currentAnimator = null;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		ImageZoomUtils.zoomedView.setAlpha(1f);
		imageView.setVisibility(View.GONE);
		ImageZoomUtils.currentAnimator = null;
	}
}
