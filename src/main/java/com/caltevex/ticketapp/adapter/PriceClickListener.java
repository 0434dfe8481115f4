/*
 * Handles a tap on a price cell in one session's price grid: it records the chosen price in the
 * owning SessionAdapter, moves the grid's focus, reports the PlayPriceInfo to the price listener
 * and then stores the group.
 */
package com.caltevex.ticketapp.adapter;

import android.view.View;
import android.widget.AdapterView;

class PriceClickListener implements AdapterView.OnItemClickListener {

	final SessionAdapter owner;
	final PriceAdapter priceAdapter;
	final int groupPosition;
	
	PriceClickListener(SessionAdapter owner, PriceAdapter priceAdapter, int groupPosition) {
		this.owner = owner;
		this.priceAdapter = priceAdapter;
		this.groupPosition = groupPosition;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.notifyDataSetChanged();
		owner.selectedChild = position;
		// setFocus receives the owner's earlier selectedGroup, because selectedGroup is only
		// updated at the end of this method.
		priceAdapter.setFocus(owner.selectedChild, owner.selectedGroup);
		priceAdapter.notifyDataSetChanged();
		if (owner.priceListener != null) {
			owner.priceListener.onPriceSelected(owner.groups[groupPosition].getPrices()[position]);
		}
		owner.selectedGroup = groupPosition;
		// Once set, getChildView stops applying the default focus mode to every grid and only
		// focuses the recorded group.
		owner.userSelected = true;
	}

}
