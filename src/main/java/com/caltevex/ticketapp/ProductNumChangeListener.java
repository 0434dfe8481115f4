/*
 * When a session group expands, this sets the price list's bottom margin to the current height of
 * llPricess, which reserves that much room below the list. It then redraws the adapter if one
 * exists.
 */
package com.caltevex.ticketapp;

import android.widget.RelativeLayout;
import com.caltevex.ticketapp.adapter.SessionAdapter;

class ProductNumChangeListener implements SessionAdapter.OnSessionExpandListener {

	final ProductNumSelectActivity activity;
	
	ProductNumChangeListener(ProductNumSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSessionExpanded(int groupPosition) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.ticketPriceListView.getLayoutParams();
		// getHeight returns 0 until llPricess has been laid out, and in that case no room is
		// reserved.
		layoutParams.bottomMargin = activity.llPricess.getHeight();
		activity.ticketPriceListView.setLayoutParams(layoutParams);
		if (activity.ticketPriceAdapter != null)
			activity.ticketPriceAdapter.notifyDataSetChanged();
	}
}
