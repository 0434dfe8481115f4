/*
 * Opens the image picker from the photo popup, passing a size limit, the photoAction flag and
 * pendingText as the index, then dismisses the popup. The picked images come back to
 * WritteInformationActivity under request code 100.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.pictures.ImageBucketChooseActivity;

class PickImageClickListener implements View.OnClickListener {

	final WritteInformationActivity.PhotoPopupWindow dialog;
	final WritteInformationActivity activity;

	PickImageClickListener(WritteInformationActivity.PhotoPopupWindow dialog,
			WritteInformationActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImageBucketChooseActivity.class);
		// With photoAction 1 only one image may be picked; otherwise the limit is the remaining photo
		// count.
		if (activity.photoAction == 1) {
			intent.putExtra("can_add_image_size", 1);
		} else {
			intent.putExtra("can_add_image_size",
					activity.getRemainingPhotoCount());
		}

		// These extra keys are the ones the picker reads, so their names must match on both sides.
		intent.putExtra("flag", activity.photoAction);
		intent.putExtra("index", activity.pendingText);
		activity.startActivityForResult(intent, 100);
		// The popup is dismissed after the picker starts, so it is gone when the user returns.
		dialog.dismiss();
	}

}
