/*
 * Runs the activity's search when the keyboard's search action fires and returns true to consume
 * it. Any other action returns false, so default handling continues.
 */
package com.caltevex.ticketapp;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchLikeActivity activity;

	SearchEditorActionListener(SearchLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.doSearch();			
			return true;
		}
		return false;
	}

}
