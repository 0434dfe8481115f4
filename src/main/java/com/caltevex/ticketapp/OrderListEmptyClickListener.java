/*
 * Retry action for the order list's no-data layout: it hides the layout and calls the fragment's
 * loadData to request the orders again.
 */
package com.caltevex.ticketapp;

import android.view.View;

class OrderListEmptyClickListener implements View.OnClickListener {

	private final FilmOrderListFragment fragment;

	OrderListEmptyClickListener(FilmOrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.noDataLayout.setVisibility(View.GONE);
		fragment.loadData();
	}
}
