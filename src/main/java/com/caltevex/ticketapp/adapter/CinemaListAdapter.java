/*
 * Supplies cinema rows to a list view from an in-memory list that grows through addCinemas and
 * empties through clear, each of which notifies observers so the list redraws. getView reuses
 * recycled rows through a holder that caches the child views. It then fills name, ticket icon,
 * price, screening count, address and rating from the CinemaInfo at that position.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.CinemaInfo;
import com.caltevex.ticketapp.widget.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CinemaListAdapter extends BaseAdapter {

	private Context context;
	private List<CinemaInfo> cinemas = new ArrayList<CinemaInfo>();

	public CinemaListAdapter(Context context) {
        this.context = context;
	}
	
	@Override
	public int getCount() {
		// Returns zero rows for a null list, even though the field starts as an empty list.
		return this.cinemas==null?0:this.cinemas.size();
	}
	@Override
	public Object getItem(int position) {
		return this.cinemas.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * A null array is ignored without notifying; otherwise every element is appended after the
	 * existing ones, so repeated batches pile up in arrival order.
	 */
	public void addCinemas(CinemaInfo[] result) {
		if (result != null) {
			Collections.addAll(this.cinemas, result);
			super.notifyDataSetChanged();
		}
	}
	
	public void clear() {
		this.cinemas.clear();
		super.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CinemaViewHolder holder;
		// Only a fresh row is inflated and searched for its children; a recycled row already
		// carries its holder as the tag, which is set just below.
		if (convertView == null) {
			holder = new CinemaViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_select_film_cinema, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_select_film_cinema_name);
			holder.eventsText = (TextView) convertView.findViewById(R.id.tv_recent_events);//tv_recent_events
			holder.extraText  = (TextView) convertView.findViewById(R.id.text_film_extra);
			holder.priceText  = (TextView) convertView.findViewById(R.id.tv_price);//tv_price
			holder.addressText  = (TextView) convertView.findViewById(R.id.tv_address);//tv_address
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_zuotong);
			convertView.setTag(holder);
		} else {
			holder = (CinemaViewHolder) convertView.getTag();
		}	
		
		CinemaInfo cinema = this.cinemas.get(position);
		holder.nameText.setText(cinema.getCinemaName());
		
		// DialogUtils picks the status icon from the sell flag and ticket availability together.
		DialogUtils.setTicketTag(cinema.getSellFlag(), cinema.getHasTicket(), holder.statusIcon);
		// Both a real null and the literal text "null" count as missing, so a fare of "35" shows
		// as "35元起" while either missing form shows the no-price text.
		if (cinema.getLowestFare() != null && !cinema.getLowestFare().equals("null")) {
			holder.priceText.setText(cinema.getLowestFare()+"元起");
		} else {
			holder.priceText.setText("暂无价格");
		}
		if (cinema.getFilmScreenSum() != null && !cinema.getFilmScreenSum().equals("null")) {
			holder.eventsText.setText("近期场次  "+cinema.getFilmScreenSum());
		} else {
			holder.eventsText.setText("已无可售场次");
		}
		holder.addressText.setText(cinema.getAddress());
		holder.extraText.setText(cinema.getAverageDegree().trim()+"分");
		return convertView;
	}

	class CinemaViewHolder {
		TextView nameText;
		TextView eventsText;
		TextView extraText;
		ImageView statusIcon;
		TextView priceText;
		TextView addressText;
	}
	
}
