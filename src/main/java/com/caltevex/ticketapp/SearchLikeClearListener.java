/*
 * Clears the search history when the popup's confirm view is tapped. It wipes the stored keys,
 * empties the in-memory list, refreshes the adapter and hides the history title. It then shows a
 * toast and dismisses the popup.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.view.View.OnClickListener;

import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.CommonDialog;

class SearchLikeClearListener implements OnClickListener {

	final SearchLikeActivity activity;
	final CommonDialog popup;

	SearchLikeClearListener(final SearchLikeActivity activity, CommonDialog popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		activity.historyDao.clearKeys();
		// The in-memory list is cleared separately from the stored keys, because the adapter
		// refresh below only reflects historyList.
		activity.historyList.clear();
		activity.historyAdapter.notifyDataSetChanged();
		activity.historyTitleLayout.setVisibility(View.GONE);
		ToastUtil.show("已经清空");
		popup.dismiss();
	}

}
