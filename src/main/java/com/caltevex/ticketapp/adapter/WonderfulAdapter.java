/*
 * Lists highlight entries, each with an image, an optional remark and a day and month badge taken
 * from the entry's begin date. addItems appends a non-null Highlight array and clear empties the
 * list, each refreshing it. getView recycles rows through the WonderfulViewHolder tag, parses the
 * begin date as yyyy-MM-dd to fill the badge with two-digit day and month, and loads the image
 * from ApiUrls.cdnBaseUrl plus the item's image path using the DisplayImageOptions given to the
 * constructor.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.Highlight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class WonderfulAdapter extends BaseAdapter {

	Context context = null;
	LayoutInflater inflater = null;
	ArrayList<Highlight> items = new ArrayList<Highlight>();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Supplied by the caller and passed to every image load.
     */
    protected DisplayImageOptions displayOptions;
	
	public WonderfulAdapter(Context context, DisplayImageOptions displayOptions) {
		this.context = context;
        this.displayOptions = displayOptions;
	}
	
	public void addItems(Highlight[] items) {
		if (items != null) {
			Collections.addAll(this.items, items);
			this.notifyDataSetChanged();
		}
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
		// Returns the Highlight itself.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		WonderfulViewHolder holder = new WonderfulViewHolder();
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.wonderful_list_item, null);
            holder.image = (ImageView) v.findViewById(R.id.wonderful_img);
            holder.info = (TextView) v.findViewById(R.id.wonderful_info);
            holder.day = (TextView) v.findViewById(R.id.tv_day);
            holder.month = (TextView) v.findViewById(R.id.tv_month);
            holder.dateLayout = (RelativeLayout) v.findViewById(R.id.rl_date);
            
            v.setTag(holder);
        } else {
            holder = (WonderfulViewHolder) v.getTag();
        }
        
        Highlight item = items.get(position);
        // A null remark hides the line, so a recycled row does not keep an earlier remark.
        if (item.getRemark() != null) {
        	holder.info.setVisibility(View.VISIBLE);
        	holder.info.setText(item.getRemark());
        }else{
        	holder.info.setVisibility(View.GONE);
        }
        if (item.getActive_begindate() != null && item.getActive_begindate().length() > 0) {
            holder.dateLayout.setVisibility(View.VISIBLE);
            Date date = null;
            try {
            	
				// A new formatter is built per parse; text that does not start with a yyyy-MM-dd
				// date throws ParseException.
				date = new SimpleDateFormat("yyyy-MM-dd").parse(item.getActive_begindate());
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				@SuppressWarnings("unused")
				int year = cal.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
				int month = cal.get(Calendar.MONTH) + 1;
				int day = cal.get(Calendar.DAY_OF_MONTH);
				holder.day.setText(day+"");
				holder.month.setText(month+"");
				// Single digits are padded: day 5 is first set to "5" and then replaced by "05",
				// while day 12 stays "12"; the month is handled the same way.
				if(String.valueOf(day).length()==1){
					String valueOfDay = "0"+String.valueOf(day);
					holder.day.setText(valueOfDay);
				}
				if(String.valueOf(month).length()==1){
					String valueOfMonth = "0"+String.valueOf(month);
					holder.month.setText(valueOfMonth);
				}
				
			} catch (ParseException e) {
				
				// A date that does not parse hides the badge.
				holder.dateLayout.setVisibility(View.GONE);
				e.printStackTrace();
				}
		}else{
			holder.dateLayout.setVisibility(View.GONE);
		}
        // Always joined to cdnBaseUrl, with no check for an absolute path as in the question list.
        ImageLoader.getInstance().displayImage(ApiUrls.cdnBaseUrl+item.getImg(), holder.image,displayOptions);	
        return v;
	}
	
	class WonderfulViewHolder {
		private ImageView image;
		private TextView info;
		private TextView day;
		private TextView month;
		private RelativeLayout dateLayout;
	}
	
}
