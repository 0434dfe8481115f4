/*
 * Adapts a private copy of OrderItem lines, replaced through setData, to item_palace_order_ticket
 * rows. A ViewHolder stored as the row's tag caches the three TextViews, so recycled rows skip
 * findViewById. Each row shows the name, the count as "x" plus the number, and a price.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

/** The price lines of a palace order: ticket name, count and single price (the add-on total row sets only its sum). */
public class OrderPriceAdapter extends BaseAdapter {

	private final Context context;
	private final List<OrderItem> items = new ArrayList<OrderItem>();

	public OrderPriceAdapter(List<OrderItem> items, Context context) {
		this.context = context;
		// A null constructor list leaves the adapter empty, and so does a null passed to setData.
		if (items != null) {
			this.items.addAll(items);
		}
	}

	public void setData(List<OrderItem> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_palace_order_ticket, parent, false);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_palace_ticket_name);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_palace_ticket_count);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_palace_ticket_price);
			// The holder is kept on the view so the else branch can reuse it when the row is
			// recycled.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderItem item = items.get(position);
		holder.nameText.setText(item.getName());
		// A count of 2 shows as "x2".
		holder.countText.setText("x" + item.getCount());
		// A nonzero priceSum wins, otherwise the single price is shown. For example, priceSum 240
		// shows "￥240", and priceSum 0 with singlePrice 80 shows "￥80".
		holder.priceText.setText("￥" + (item.getPriceSum() != 0 ? item.getPriceSum() : item.getSinglePrice()));
		return convertView;
	}

	static class ViewHolder {
		TextView nameText, countText, priceText;
	}
}
