/*
 * Reports a tapped seat order to the dialog's seat listener, but only when a listener is set, the
 * list is not empty and the order is selectable.
 */
package com.caltevex.ticketapp.widget;

import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.RobOrder;

class SeatItemClickListener implements AdapterView.OnItemClickListener {
	final SeatSelectDialog dialog;
	
	SeatItemClickListener(SeatSelectDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (dialog.seatListener != null && dialog.seats != null
				&& dialog.seats.size() > 0) {
			RobOrder seat = dialog.seats.get(position);
			// Selectable means flag 1 and seatflag 1 or 3. For example, flag 1 with seatflag 2, or
			// flag 0 with seatflag 1, is ignored.
			if (seat.getFlag() != 1
					|| !(seat.getSeatflag() == 1 || seat.getSeatflag() == 3)) {
				return;
			}
			dialog.seatListener.onSeatSelected(dialog.seats.get(position));
		}
	}
}
