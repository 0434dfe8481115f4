/*
 * Closes the message dialog and opens the activity's share dialog, passing the configuration's
 * keyword and share URL.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.model.HomeActivityConfig;

class KeywordShareClickListener implements View.OnClickListener {

	final SearchLikeActivity activity;
	final HomeActivityConfig config;

	KeywordShareClickListener(SearchLikeActivity activity, HomeActivityConfig config) {
		this.activity = activity;
		this.config = config;
	}

	@Override
	public void onClick(View v) {
        activity.messageDialog.dismiss();
        activity.showShareDialog(config.getKeyword(), config.getShareUrl());
	}

}
