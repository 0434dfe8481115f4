/*
 * Adapter for an array of date strings that labels each date relative to a given today string and
 * highlights one selected position. Labels are built with DateUtil: today's date gets a "今天"
 * prefix, offsets of 1 and 2 days get "明天" and "后天", and other dates get their weekday. Each
 * prefix is followed by the month and day. setSelectedIndex moves the highlight and redraws the
 * list.
 */
package com.caltevex.ticketapp.film;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.DateUtil;

import java.text.ParseException;

public class DateAdapter extends BaseAdapter {

	private String todayString;
	private String[] dates;
	/**
	 * Defaults to 0, so the first date is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex;

	public DateAdapter(Context c,String todayString,String[] dates) {
		context = c;
		this.todayString = todayString;
		this.dates = dates;
	}
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	Context context = null;

	@Override
	public int getCount() {
		return dates.length;
	}

	@Override
	public Object getItem(int arg0) {
		return dates[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Holds the label built by the most recent getView call.
	 */
	String dateLabel;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DateViewHolder holder = new DateViewHolder();
			
		// A new row is inflated and its views are cached in a holder stored as the tag; a reused
		// row gets its holder back from that tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bd_film_cinema_date_line_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.mLayout);
			holder.lineView = (TextView) convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (DateViewHolder) convertView.getTag();
		}
	

		if(dates[position].toString() != null){
			try {
				
				int days = DateUtil.getDayOffset(todayString, dates[position].toString());
				String week = DateUtil.getWeekDay(dates[position].toString());
				String month = DateUtil.getMonth(dates[position].toString());
				String day = DateUtil.getDay(dates[position].toString());
				
				// Today is matched by substring, so todayString may contain more than the date and
				// still match; the offset check applies only to other dates. For example, an
				// offset of 1 with month 5 and day 3 gives "明天 5月3日".
				if(todayString.contains(dates[position].toString())){
					dateLabel = "今天 " + month+"月"+day+"日";
				}else{
					if(days == 1){
						dateLabel = "明天 " + month+"月"+day+"日";
					}else if(days == 2){
						dateLabel = "后天 " + month+"月"+day+"日";
					}else{
						dateLabel = week + " "+month+"月"+day+"日";
					}
				}
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			holder.nameText.setText(dateLabel);
		
		}
		
		// The selected row gets the title colour on both its underline and its text. Other rows
		// are set back to the default colours, which reused views need because they keep their
		// previous colours.
		if(selectedIndex == position){
			holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.new_title_bg));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.new_title_bg));
		}else{
			holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.new_bg));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.new_text_color01));
		}
		
		return convertView;


	}

	class DateViewHolder {
		RelativeLayout layout;
		TextView nameText;
		TextView lineView;
	}

}
