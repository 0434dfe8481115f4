/*
 * Lists passengers with their name and paperwork number. addPassengers appends a PaperworkInfo
 * array and refreshes, and getView recycles rows through the PassengerViewHolder tag. There is no
 * clear, so entries only accumulate for the life of the adapter.
 */
package com.caltevex.ticketapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.PaperworkInfo;
import com.caltevex.ticketapp.widget.MyFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PassengerAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	List<PaperworkInfo> passengers = new ArrayList<PaperworkInfo>();

	public PassengerAdapter() {
	}

	@Override
	public int getCount() {
		return passengers == null ? 0 : passengers.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the PaperworkInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    /**
     * passengers must be non-null here, since Collections.addAll walks its elements and there is
     * no null check.
     */
    public void addPassengers(PaperworkInfo[] passengers) {
        Collections.addAll(this.passengers, passengers);
        notifyDataSetChanged();
    }
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		// Replaced by the tagged holder on recycled rows.
		PassengerViewHolder holder = new PassengerViewHolder();
		if (v == null) {
			inflater = LayoutInflater.from(parent.getContext());
			v = inflater.inflate(R.layout.shiming_item, null);

			holder.nameView = (MyFontTextView) v.findViewById(R.id.txtCustomerName);
			// The number is shown in the layout's txtDate view, which holds this field in this
			// row.
			holder.paperworkNoView = (MyFontTextView) v.findViewById(R.id.txtDate);

			v.setTag(holder);
		} else {
			holder = (PassengerViewHolder) v.getTag();
		}

		PaperworkInfo item = passengers.get(position);
		holder.nameView.setText(item.getUsername());
		// paperworkNoView shows the paperwork number.
		holder.paperworkNoView.setText(item.getPaperworkno());

		return v;
	}

	class PassengerViewHolder {
		MyFontTextView nameView;
		MyFontTextView paperworkNoView;
	}
}
