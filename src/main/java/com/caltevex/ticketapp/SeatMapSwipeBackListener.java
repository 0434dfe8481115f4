/*
 * Closes the seat map on a photo tap. With displayType 1 it finishes using only an exit animation;
 * any other value goes through normal back handling.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.view.photoview.PhotoView;

class SeatMapSwipeBackListener implements PhotoView.OnViewTapListener {

	final SeatMapActivity activity;

	SeatMapSwipeBackListener(final SeatMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoTap(View v, float x, float y) {
		if (activity.displayType == 1) {
			activity.finish();
			activity.overridePendingTransition(0, R.anim.activity_center_out);
		} else {
			activity.onBackPressed();
		}
	}

}
