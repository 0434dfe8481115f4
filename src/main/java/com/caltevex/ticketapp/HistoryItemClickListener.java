/*
 * Runs a search again from a tapped history row. When the network is up, it copies the saved
 * keyword into the search box, resets paging and requests page one. Otherwise it shows a
 * check-network toast.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.history.SearchKey;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

import java.net.URLEncoder;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final SearchLikeActivity activity;

	HistoryItemClickListener(SearchLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(NetworkUtil.isNetworkConnected(activity)) {
			SearchKey searchKey = (SearchKey) activity.historyListView.getItemAtPosition(position);
			activity.searchEdit.setText(searchKey.getKeyContent());
			// Moves the cursor to the end of the newly set text.
			activity.searchEdit.setSelection(activity.searchEdit.getText().toString().length());
			activity.pageNo = 1;
			// Spaces become %20 before URL-encoding, so the percent sign is encoded again; for
			// example, "a b" becomes "a%20b" and then "a%2520b".
			String keyWord = searchKey.getKeyContent().replace(" ", "%20");
			String keyWordNew = URLEncoder.encode(keyWord);
			activity.requestSearchList(keyWordNew);
		} else {
			ToastUtil.showResource(R.string.checknetwork);
		}
	}

}
