/*
 * Starts a keyword search with the configuration's keyword; unlike the other keyword click
 * listener, it leaves the message dialog open.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.model.HomeActivityConfig;

class KeywordSearchOnClickListener implements View.OnClickListener {
	
	final SearchLikeActivity activity;
	final HomeActivityConfig config;
	
	KeywordSearchOnClickListener(SearchLikeActivity activity, HomeActivityConfig config) {
		this.activity = activity;
		this.config = config;
	}
	
	@Override
	public void onClick(View view) {
        activity.requestKeywordSearch(config.getKeyword());
	}
	
}
