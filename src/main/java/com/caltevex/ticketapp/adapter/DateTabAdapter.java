/*
 * Shows a row of date tabs built from BuyNowOrder entries and highlights the one at selectedIndex.
 * Tab width depends on how many tabs exist, using three LayoutParams sized once in the constructor
 * from the screen width. setSelectedIndex, clear and addItems each trigger a redraw so the
 * highlight and contents stay current.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.BuyNowOrder;
import com.caltevex.ticketapp.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;

public class DateTabAdapter extends BaseAdapter {
	Context context = null;
	ArrayList<BuyNowOrder> items = new ArrayList<BuyNowOrder>();
	private LinearLayout.LayoutParams fullWidthParams;
	private LinearLayout.LayoutParams halfWidthParams;
	private LinearLayout.LayoutParams thirdWidthParams;
	/**
	 * Starts at 0, so the first tab is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex;

	public DateTabAdapter(Context context) {
		this.context = context;
		// Each tab is 35dp high, and the widths are the full, half and third screen width, e.g.
		// 540px each for two tabs on a 1080px-wide screen. Every row shares these same
		// LayoutParams instances.
		fullWidthParams = new LinearLayout.LayoutParams(
				ScreenUtil.getScreenWidth(context) / 1, ScreenUtil.dip2px(context, 35.0F));
		halfWidthParams = new LinearLayout.LayoutParams(
				ScreenUtil.getScreenWidth(context) / 2, ScreenUtil.dip2px(context, 35.0F));
		thirdWidthParams = new LinearLayout.LayoutParams(
				ScreenUtil.getScreenWidth(context) / 3, ScreenUtil.dip2px(context, 35.0F));
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		super.notifyDataSetChanged();
	}

	public void clear() {
		this.items.clear();
		super.notifyDataSetChanged();
	}

	public void addItems(BuyNowOrder[] items) {
		if (items != null) {
			Collections.addAll(this.items, items);
			super.notifyDataSetChanged();
		}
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
		DateTabViewHolder holder = new DateTabViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bd_film_cinema_date_item, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.name);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.mLayout);
			convertView.setTag(holder);
		} else {
			holder = (DateTabViewHolder) convertView.getTag();
		}
		// One or two tabs split the screen evenly; three or more all use a third of the width, so
		// four or more tabs together are wider than the screen.
		switch (this.items.size()) {
		case 1:
			holder.container.setLayoutParams(fullWidthParams);
			break;
		case 2:
			holder.container.setLayoutParams(halfWidthParams);
			break;
		case 3:
			holder.container.setLayoutParams(thirdWidthParams);
			break;
		default:
			holder.container.setLayoutParams(thirdWidthParams);
			break;
			
		}
		BuyNowOrder item = items.get(position);
		// The date shows only when the entry has a date and at least one product; otherwise the
		// text is cleared so a recycled row does not keep an old date.
		if (item.getBuyNowDate() != null && item.getProductinfo().length > 0) {
			holder.dateText.setText(item.getBuyNowDate());
		} else {
			holder.dateText.setText("");
		}

		// The selected tab gets the new_title_bg background with white text; every other tab gets
		// a white background with new_black text, which resets recycled rows.
		if (selectedIndex == position) {
			holder.container.setBackgroundColor(context.getResources()
					.getColor(R.color.new_title_bg));
			holder.dateText.setTextColor(context.getResources().getColor(
					R.color.white));
		} else {
			holder.container.setBackgroundColor(context.getResources()
					.getColor(R.color.white));
			holder.dateText.setTextColor(context.getResources().getColor(
					R.color.new_black));
		}

		return convertView;
	}

	class DateTabViewHolder {
		TextView dateText;
		LinearLayout container;
	}
}
