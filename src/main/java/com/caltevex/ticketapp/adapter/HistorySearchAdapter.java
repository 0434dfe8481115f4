/*
 * Lists saved search keywords, one text row each, from a list handed in by the caller. The
 * constructor reverses that list in place before keeping it, so the caller's own list changes
 * order too, and addItem puts new entries at the front.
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
import com.caltevex.ticketapp.history.SearchKey;
import com.caltevex.ticketapp.history.SearchKeyDao;

import java.util.Collections;
import java.util.List;

public class HistorySearchAdapter extends BaseAdapter {
	private Context context = null;

	public List<SearchKey> items;
	private int position = 0;

	public interface HistoryItem {
	}
    private SearchKeyDao historyDb;
	private HistoryItem pendingItem = null;

	public HistorySearchAdapter(Context context, List<SearchKey> items) {
		this.context = context;
		Collections.reverse(items);
		this.items = items;
		historyDb = new SearchKeyDao(context);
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
		HistoryViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.history_search_item, parent, false);
			holder = new HistoryViewHolder();
			holder.leftText = (TextView) convertView
					.findViewById(R.id.item_left_txt);
			holder.clearButton = (LinearLayout) convertView
					.findViewById(R.id.clear);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		SearchKey item = items.get(position);
		// Each bind shows the text and hides the clear control, so no row ever shows the clear
		// control.
		holder.leftText.setVisibility(View.VISIBLE);
		holder.clearButton.setVisibility(View.GONE);
		holder.leftText.setText(item.getKeyContent());
		return convertView;
	}

	/**
	 * Inserts at index 0 so the entry becomes the first row; it does not notify observers, so the
	 * list shows it once notifyDataSetChanged is called.
	 */
	public void addItem(SearchKey history) {
		items.add(0, history);
	}

	private class HistoryViewHolder {
		TextView leftText;
		LinearLayout clearButton;
	}
}
