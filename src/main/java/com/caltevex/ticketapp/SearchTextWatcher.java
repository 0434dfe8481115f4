/*
 * Keeps the search bar in step with the text field. Non-empty text shows the clear button and sets
 * mode 1. Empty text hides the clear button and sets mode 0. If a no-data result is showing, it
 * also clears the results and hides the result views.
 */
package com.caltevex.ticketapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final SearchLikeActivity activity;
	
	SearchTextWatcher(SearchLikeActivity activity) {
		this.activity = activity;
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(null != s){
			if(s.length() > 0){
				activity.searchButton.setText("搜索");
				activity.clearButton.setVisibility(View.VISIBLE);
				activity.mode = 1;		//搜索
			}else{
				activity.clearButton.setVisibility(View.GONE);
				activity.searchButton.setText("取消");
				activity.mode = 0;		//取消
				// The results are reset only when the no-data view is visible; otherwise the
				// existing list views are left as they are.
				if (activity.searchNoDataView.getVisibility() == View.VISIBLE) {
					activity.searchAdapter.clearProducts();
					activity.searchNoDataView.setVisibility(View.GONE);
					activity.searchListView.setVisibility(View.GONE);
					activity.loadingLayout.setVisibility(View.GONE);
				}
			}
		}else{
			// A null sequence is treated as search mode rather than cancel mode.
			activity.mode = 1;		//搜索
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
