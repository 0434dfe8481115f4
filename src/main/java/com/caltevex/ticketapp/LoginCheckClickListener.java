/*
 * Dismisses its dialog and, only when the application reports user custom id 0, opens
 * LoginActivity for a result using SearchLikeActivity.maxCount as the request code.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.widget.CommonDialog;

class LoginCheckClickListener implements View.OnClickListener {

	final SearchLikeActivity activity;
	final CommonDialog dialog;
	
	LoginCheckClickListener(SearchLikeActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
			Intent it = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(it, SearchLikeActivity.maxCount);
		}
		
	}

}
