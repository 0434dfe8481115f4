/*
 * Adapter that shows an array of seat strings, one TextView row per entry. setSeats must be called
 * before the list asks for getCount, because the count is the array's length.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;

public class SeatResultAdapter extends CustomAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, so changes made later to the same array show up on the next getView.
	 */
	private String[] seats;

	public SeatResultAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setSeats(String[] seats) {
		this.seats = seats;
	}

	@Override
	public int getCount() {
		return seats.length;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SeatViewHolder viewHolder = null;
		// New rows inflate xfxq_item_seat_result and keep their TextView in a SeatViewHolder
		// stored as the tag; recycled rows reuse that holder and skip findViewById.
		if (view == null) {
			viewHolder = new SeatViewHolder();
			inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.xfxq_item_seat_result, null);
			viewHolder.seatText = (TextView) view
					.findViewById(R.id.txt_result_seat);
			view.setTag(viewHolder);
		} else {
			viewHolder = (SeatViewHolder) view.getTag();
		}
		String seat = seats[position];
		viewHolder.seatText.setText(seat);

		return view;
	}

	public class SeatViewHolder {
		public TextView seatText;
	}
}
