package com.caltevex.ticketapp;

import android.view.View;

/**
 * Closes the picture share dialog and the share options dialog together.
 */
class ShowPanelClickListener implements View.OnClickListener {
	
	final SearchLikeActivity activity;
	
	ShowPanelClickListener(SearchLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.eggsDialog.dismiss();
		activity.shareOptionsDialog.dismiss();
	}
	
}
