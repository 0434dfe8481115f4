/*
 * Click handler that closes the activity's message dialog and then starts a keyword search with
 * the keyword held by the given home configuration.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.model.HomeActivityConfig;

class KeywordSearchClickListener implements View.OnClickListener {
	
	final SearchLikeActivity activity;
	final HomeActivityConfig config;
	
	KeywordSearchClickListener(SearchLikeActivity activity, HomeActivityConfig config) {
		this.activity = activity;
		this.config = config;
	}
	
	@Override
	public void onClick(View view) {
		activity.messageDialog.dismiss();
        activity.requestKeywordSearch(config.getKeyword());
	}
	
}
