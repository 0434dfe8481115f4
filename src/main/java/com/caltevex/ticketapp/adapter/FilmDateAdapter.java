/*
 * Shows a row of date labels and marks one of them as selected. setSelected stores the index and
 * refreshes the list. getView gives the selected date the title colour and shows its red
 * underline, while the other dates get the normal text colour and no underline.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.ScreenUtil;

import java.util.List;

public class FilmDateAdapter extends BaseAdapter {
	Context context = null;
	private int itemWidth;
	/**
	 * Held by reference, so changes the caller makes to this list appear after the next refresh.
	 */
	private List<String> dates;
	/**
	 * Starts at 0, so the first date is selected until setSelected is called.
	 */
	private int selectedIndex = 0;

	public FilmDateAdapter(Context context,List<String> dates) {
		this.context = context;
		// One third of the screen width, in pixels.
		itemWidth = ScreenUtil.getScreenWidth(this.context) / 3;
		this.dates = dates;
	}

	public void setSelected(int position) {
		selectedIndex = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		FilmDateViewHolder holder = new FilmDateViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.film_date_item, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.name);
			holder.markLine=(TextView)convertView.findViewById(R.id.tv_heng_red);
			convertView.setTag(holder);
		} else {
			holder = (FilmDateViewHolder) convertView.getTag();
		}

		holder.dateText.setText(dates.get(position));
		// Both branches set the colour and the underline visibility, so recycled rows don't keep
		// an old selection.
		if (selectedIndex == position) {
			holder.dateText.setTextColor(context.getResources().getColor(
					R.color.new_title_bg));
			holder.markLine.setVisibility(View.VISIBLE);
		} else {
			holder.dateText.setTextColor(context.getResources().getColor(
					R.color.new_text_color01));
			holder.markLine.setVisibility(View.GONE);
		}
		return convertView;
	}

	class FilmDateViewHolder {
		TextView dateText;
		TextView markLine;
	}
}
