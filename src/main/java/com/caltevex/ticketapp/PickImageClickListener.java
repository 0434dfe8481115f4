package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.pictures.ImageBucketChooseActivity;

/**
 * Popup button that opens the image picker, limiting how many images may be chosen.
 */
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
		Intent intent = new Intent(dialog.outer, ImageBucketChooseActivity.class);
		// With flag 1 only one image may be picked; otherwise the limit is the remaining photo
		// count.
		if (dialog.outer.flag == 1) {
			intent.putExtra("can_add_image_size", 1);
		} else {
			intent.putExtra("can_add_image_size",
					dialog.outer.getRemainingPhotoCount());
		}

		intent.putExtra("flag", dialog.outer.flag);
		intent.putExtra("index", dialog.outer.pendingText);
		// The result comes back to the activity under request code 100.
		dialog.outer.startActivityForResult(intent, 100);
		dialog.dismiss();
	}

}
