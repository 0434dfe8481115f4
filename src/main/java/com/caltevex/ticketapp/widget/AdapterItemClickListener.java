/*
 * Forwards a click on a carousel item to the carousel's item click listener.
 */
package com.caltevex.ticketapp.widget;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {
	final AdvertisementListView.AdAdapter owner;
	final int position;
	
	AdapterItemClickListener(AdvertisementListView.AdAdapter owner, int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Positions can run past the real item count, so the modulo maps them back. With dataCount
		// 3, position 7 reports item 1. dataCount must not be 0.
		owner.advertisementListView.itemClickListener.onItemClick(position % owner.advertisementListView.dataCount);
	}
}
