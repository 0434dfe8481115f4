/*
 * Shows frequently asked questions as question and answer pairs in a list. addItems appends a
 * FaqItem array and clear empties the list, both refreshing it. getView reuses each row's
 * FaqViewHolder through the view tag and sets both texts from the item at that position.
 */
package com.caltevex.ticketapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.FaqItem;
import com.caltevex.ticketapp.widget.MyFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaqAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	List<FaqItem> items = new ArrayList<FaqItem>();
	
	public FaqAdapter() {
	}
	
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the FaqItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void addItems(FaqItem[] lst) {
		// A null array is ignored and no refresh happens.
		if (lst != null) {
			Collections.addAll(items, lst);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		// Replaced by the tagged holder when the row is recycled; only a newly inflated row keeps
		// this one.
		FaqViewHolder holder = new FaqViewHolder();
		if (v == null) {
			inflater = LayoutInflater.from(parent.getContext());
			v = inflater.inflate(R.layout.faq_item, null);

			holder.questionView = (MyFontTextView) v.findViewById(R.id.txtQuestion);
			holder.answerView = (MyFontTextView) v.findViewById(R.id.txtAnswer);

			v.setTag(holder);
		} else {
			holder = (FaqViewHolder) v.getTag();
		}

		FaqItem item = items.get(position);
		holder.questionView.setText(item.getQuestion());
		holder.answerView.setText(item.getAnswer());

		return v;
	}
	class FaqViewHolder {
		MyFontTextView questionView;
		MyFontTextView answerView;
	}
}
