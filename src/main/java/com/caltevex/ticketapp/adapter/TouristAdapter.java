/*
 * Adapts a private copy of Tourist entries, replaced through setData, to
 * item_palace_order_tourist_info rows. A ViewHolder tagged on each row caches the name,
 * ticket-type and ID labels for recycled views. The ID label joins a document name picked from
 * idType with the ID itself.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.Tourist;

import java.util.ArrayList;
import java.util.List;

/** The visitors of a palace order: name, ticket type and identity document. */
public class TouristAdapter extends BaseAdapter {

	private final Context context;
	private final List<Tourist> tourists = new ArrayList<Tourist>();

	public TouristAdapter(Context context, List<Tourist> tourists) {
		this.context = context;
		// A null list, here or in setData, leaves the adapter empty.
		if (tourists != null) {
			this.tourists.addAll(tourists);
		}
	}

	public void setData(List<Tourist> tourists) {
		this.tourists.clear();
		if (tourists != null) {
			this.tourists.addAll(tourists);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tourists.size();
	}

	@Override
	public Object getItem(int position) {
		return tourists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row inflates and looks up its views; a recycled row takes its holder from the
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_palace_order_tourist_info, parent, false);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_palace_tourist_name);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_palace_tourist_ticket_type);
			holder.idText = (TextView) convertView.findViewById(R.id.tv_palace_tourist_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Tourist tourist = tourists.get(position);
		holder.nameText.setText(tourist.getName());
		holder.typeText.setText(tourist.getTicketType());
		// idType 1 is the second-generation identity card, 2 a passport or HK/Macau/Taiwan card.
		String idName = tourist.getIdType() == 1 ? "二代身份证" : "护照/港澳台身份证";
		// The label and getID() are separated by two spaces.
		holder.idText.setText(idName + "  " + tourist.getID());
		return convertView;
	}

	static class ViewHolder {
		TextView nameText, typeText, idText;
	}
}
