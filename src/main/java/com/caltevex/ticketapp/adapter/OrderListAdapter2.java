/*
 * Keeps its own list of OrderListItem rows, filled from the constructor list, then replaced by
 * setData, extended by addAll or emptied by clear. Each change calls notifyDataSetChanged so the
 * ListView rebinds. getView inflates order_list_item once per recycled row and fills five labels
 * from the order.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.OrderListItem;

import java.util.ArrayList;
import java.util.List;

/** The palace (Forbidden City) orders, one row per order. */
public class OrderListAdapter2 extends BaseAdapter {

	private final Context context;
	/**
	 * A private list: the caller's list is copied in, so later changes to that list do not reach
	 * the adapter.
	 */
	private final List<OrderListItem> orders = new ArrayList<OrderListItem>();

	public OrderListAdapter2(Context context, List<OrderListItem> orders) {
		this.context = context;
		// A null list leaves the adapter empty.
		if (orders != null) {
			this.orders.addAll(orders);
		}
	}

	public void setData(List<OrderListItem> orders) {
		this.orders.clear();
		// Clears first, then goes through addAll, which notifies once for both steps.
		addAll(orders);
	}

	/** A null list is ignored. */
	public void addAll(List<OrderListItem> orders) {
		if (orders != null) {
			this.orders.addAll(orders);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		orders.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids change when rows are added or cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent but without attaching lets the row keep its layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
		}
		// There is no view holder, so the five lookups run on every bind. A 3-person order of 50
		// shows "3人" and "50元".
		OrderListItem order = orders.get(position);
		((TextView) convertView.findViewById(R.id.tv_palace_order_id)).setText("订单号：" + order.getOrderId());
		((TextView) convertView.findViewById(R.id.tv_palace_order_date)).setText(order.getInDate() + " " + order.getApTypeShow());
		((TextView) convertView.findViewById(R.id.tv_palace_order_num)).setText(order.getPersonNum() + "人");
		((TextView) convertView.findViewById(R.id.tv_palace_order_amount)).setText(order.getAmount() + "元");
		((TextView) convertView.findViewById(R.id.tv_palace_order_status)).setText(order.getStateShow());
		return convertView;
	}
}
