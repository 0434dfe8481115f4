/*
 * Quintic ease-out curve (t-1)^5 + 1. It maps 0 to 0, 1 to 1 and 0.5 to 0.96875, so motion starts
 * fast and settles slowly.
 */
package com.caltevex.ticketapp.widget;

import android.view.animation.Interpolator;

final class QuintOutInterpolator implements Interpolator {
	
	@Override
	public float getInterpolation(float input) {
		float t = input - 1f;
		return (t * (t * t * t * t) + 1f);
	}
}
