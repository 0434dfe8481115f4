/*
 * Opens the seat order detail screen for a tapped order row, passing the order's id and order
 * type.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.film.BDFilmOrderSeatDetailActivity;
import com.caltevex.ticketapp.model.FilmOrderSummary;

/**
 * Order item click listener
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

	private final FilmOrderListFragment fragment;

	OrderItemClickListener(FilmOrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		FilmOrderSummary order = (FilmOrderSummary)fragment.listView.getItemAtPosition(position);
		// A position that yields no order item, giving null, is ignored.
		if (order == null) {
			return;
		}
		int orderType = order.getOrderType();

		Intent intent = new Intent(fragment.getActivity(), BDFilmOrderSeatDetailActivity.class);
		intent.putExtra("orderId", order.getOrderId());
		intent.putExtra("orderType", orderType);
		// Started for a result with request code 1. The fragment's result handling has to match
		// that code to react when the detail screen returns.
		fragment.startActivityForResult(intent, 1);
		fragment.getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
	}
}
