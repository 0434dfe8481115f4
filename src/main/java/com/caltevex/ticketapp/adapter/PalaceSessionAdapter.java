/*
 * Grid adapter for bookable sessions, where each cell shows the date, weekday and remaining ticket
 * count. One position is tracked as selected and drawn in red, but only while that session still
 * has tickets. Each bind first applies the selected or default styling, then lets the closed check
 * and the sold-out check override it, so the later branches win. The default background and text
 * colours are captured in the holder when a cell is first inflated, and they are restored when the
 * cell is reused.
 */
package com.caltevex.ticketapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.OrderInfo2;

import java.util.List;

/**
 * 场次适配器
 */
public class PalaceSessionAdapter extends BaseAdapter {

	private List<OrderInfo2> sessions;
	private Context context;

	/**
	 * Index into sessions. It starts at the first cell and only setSessionsAndSelection changes
	 * it.
	 */
	private int selectedPosition = 0;// 默认选中的场次

	public PalaceSessionAdapter(List<OrderInfo2> sessions, Context context) {
		this.sessions = sessions;
		this.context = context;
	}

	public PalaceSessionAdapter() {
		super();
	}

	public void setSessions(List<OrderInfo2> sessions) {
		this.sessions = sessions;
		this.notifyDataSetChanged();
	}

	/**
	 * Replaces the list and the selection together without notifying, so the caller must trigger a
	 * refresh before the new highlight appears.
	 */
	public void setSessionsAndSelection(List<OrderInfo2> sessions, int position) {
		this.sessions = sessions;
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both count as zero cells.
		return sessions == null || sessions.size() <= 0 ? 0 : sessions.size();
	}

	@Override
	public Object getItem(int position) {
		return sessions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		OrderInfo2 session = sessions.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_palacesession_gridview, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			
		}
		// A selected session with zero tickets falls to the default branch, so a sold-out cell is
		// never highlighted.
		if (selectedPosition == position && session.getNum() > 0) { // 选中的场次
			convertView.findViewById(R.id.lLayout_palacesession_gridview_itembj).setBackground(context.getResources().getDrawable(R.drawable.img_gugong_date_2));
			holder.dateText.setTextColor(Color.RED);
			holder.ticketText.setTextColor(Color.RED);
			holder.weekText.setTextColor(Color.RED);
		} else {
			// Restores the look captured at inflate time. This is needed because a recycled view
			// may still carry red or grey styling from another session.
			convertView.findViewById(R.id.lLayout_palacesession_gridview_itembj).setBackground(holder.itemBackground);
			holder.dateText.setTextColor(holder.dateColors);
			holder.ticketText.setTextColor(holder.ticketColors);
			holder.weekText.setTextColor(holder.weekColors);
		}
		holder.dateText.setText(session.getShowDate());
		holder.weekText.setText("(" + session.getShowWeek() + ")");
		holder.ticketText.setText("余" + session.getNum() + "张");

		// Status zero means open; any other value marks the session closed.
		if (session.getStatus() != 0) {	// 场次闭馆
			convertView.findViewById(R.id.lLayout_palacesession_gridview_itembj).setBackground(context.getResources().getDrawable(R.drawable.img_gugong_date_3));
			holder.ticketText.setText("闭馆");
			holder.weekText.setText("(闭馆)");
			holder.ticketText.setTextColor(Color.BLACK);
			holder.dateText.setTextColor(context.getResources().getColor(R.color.new_text_color03));
			holder.weekText.setTextColor(context.getResources().getColor(R.color.new_text_color03));
		}
		// This check runs after the closed check, so a closed session with zero tickets keeps the
		// closed ticket text but gets the sold-out weekday label and the grey background.
		if (Integer.valueOf(session.getNum()) <= 0) { // 没有票
			convertView.findViewById(R.id.lLayout_palacesession_gridview_itembj).setBackgroundResource(R.drawable.img_gugong_date_3);
			holder.weekText.setText("(售馨)");
			holder.dateText.setTextColor(context.getResources().getColor(R.color.new_text_color03));
			holder.weekText.setTextColor(context.getResources().getColor(R.color.new_text_color03));
		}

		return convertView;
	}

	static class ViewHolder {
		TextView dateText;		// 日期
		TextView ticketText;	// 剩余票数
		TextView weekText;		//星期X
		Drawable itemBackground;
		ColorStateList dateColors;
		ColorStateList ticketColors;
		ColorStateList weekColors;

		public ViewHolder() {
		}

		public ViewHolder(View view) {
			this.dateText = (TextView) view.findViewById(R.id.tv_palacesession_date);
			this.weekText = (TextView) view.findViewById(R.id.tv_palacesession_week);
			this.ticketText = (TextView) view.findViewById(R.id.tv_palacesession_ticket);
			// Snapshots the background and colour lists before any binding changes them, which
			// gives getView its defaults to restore.
			this.itemBackground = view.findViewById(R.id.lLayout_palacesession_gridview_itembj).getBackground();
			this.dateColors = this.dateText.getTextColors();
			this.ticketColors = this.ticketText.getTextColors();
			this.weekColors = this.weekText.getTextColors();
		}
	}
}
