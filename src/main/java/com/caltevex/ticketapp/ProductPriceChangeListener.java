/*
 * When a price entry is picked in the session list, this shows it as the selected product. It then
 * sets the price list's bottom margin to the current height of llPricess and redraws the adapter.
 */
package com.caltevex.ticketapp;

import android.widget.RelativeLayout;
import com.caltevex.ticketapp.adapter.SessionAdapter;
import com.caltevex.ticketapp.model.PlayPriceInfo;

class ProductPriceChangeListener implements SessionAdapter.OnPriceSelectListener {

	final ProductNumSelectActivity activity;
	
	ProductPriceChangeListener(ProductNumSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPriceSelected(PlayPriceInfo mSelectedProduct) {
		activity.showProduct(mSelectedProduct);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.ticketPriceListView.getLayoutParams();
		layoutParams.bottomMargin = activity.llPricess.getHeight();
		activity.ticketPriceListView.setLayoutParams(layoutParams);
		// The adapter can still be null here, and in that case the redraw is skipped.
		if (activity.ticketPriceAdapter != null)
			activity.ticketPriceAdapter.notifyDataSetChanged();
	}
}
