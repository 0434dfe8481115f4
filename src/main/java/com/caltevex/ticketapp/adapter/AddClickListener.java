/*
 * Click handler for a ticket-type row's add control. When clicked, it passes the row position it
 * was built with to the adapter's select listener.
 */
package com.caltevex.ticketapp.adapter;

import android.view.View;

class AddClickListener implements View.OnClickListener {
	
	TicketTypeAdapter adapter;
	int position;
	
	AddClickListener(TicketTypeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onAddClick(position);
	}
}
