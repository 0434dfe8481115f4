/*
 * Lists registered activities, each with a poster loaded asynchronously by Universal Image Loader
 * and a translucent status bar whose icon and text depend on the item's show status. Items arrive
 * in batches through addItems and are wiped by clear, and both notify the list. The display
 * options come from the caller and apply to every poster.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ActivityListItem;

import java.util.ArrayList;
import java.util.Collections;

public class MyRegistrationAdapter extends BaseAdapter {

	Context context = null;
	LayoutInflater inflater = null;
	ArrayList<ActivityListItem> items = new ArrayList<ActivityListItem>();
	protected DisplayImageOptions imageOptions;

	public MyRegistrationAdapter(Context context, DisplayImageOptions imageOptions) {
		this.context = context;
		this.imageOptions = imageOptions;
	}

	public void addItems(ActivityListItem[] results) {
		if (results != null) {
			Collections.addAll(this.items, results);
			super.notifyDataSetChanged();
		}
	}
	
	public void clear() {
		this.items.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RegistrationViewHolder holder = new RegistrationViewHolder();
		if (convertView == null) {
			// The layout is inflated without a parent, and only fresh rows look up their children;
			// recycled rows reuse the holder stored in the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_registration, null);
			holder.posterView = (ImageView) convertView.findViewById(R.id.regImage);
			holder.stateIconView = (ImageView)convertView.findViewById(R.id.ivImage);
			holder.statusText = (TextView)convertView.findViewById(R.id.tvStatus);
			holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.ll_item);
			convertView.setTag(holder);
		} else {
			holder = (RegistrationViewHolder) convertView.getTag(); 
		}
		ActivityListItem item = this.items.get(position);
		// The poster URL is the CDN base URL followed by the item's relative image path.
		ImageLoader.getInstance().displayImage(ApiUrls.cdnBaseUrl + item.getListImage(), holder.posterView, imageOptions);
		// mutate gives this row its own drawable state, so setting alpha to 200 of 255 does not
		// change other views that share the same background drawable.
		holder.itemLayout.getBackground().mutate().setAlpha(200);
		// 0 hides the status bar; 1 and 2 show it with the icon, each with its own drawable and
		// message; 3 and 4 show only a message with the icon hidden. Any other value matches no
		// case, so a recycled row keeps its previous status display.
		switch(item.getShowStatus()){
		    case 0:
		        holder.itemLayout.setVisibility(View.GONE);
		        break;
		    case 1:
		        holder.itemLayout.setVisibility(View.VISIBLE);
		        holder.stateIconView.setVisibility(View.VISIBLE);
		        holder.stateIconView.setBackgroundResource(R.drawable.icon_xiaolian);
		        holder.statusText.setText("中啦！中啦！！中啦！！！");
		        break;
		    case 2:
		        holder.itemLayout.setVisibility(View.VISIBLE);
		        holder.stateIconView.setVisibility(View.VISIBLE);
		        holder.stateIconView.setBackgroundResource(R.drawable.icon_kulian);
		        holder.statusText.setText("哎~下次再说吧...");
		        break;
		    case 3:
		        holder.itemLayout.setVisibility(View.VISIBLE);
		        holder.stateIconView.setVisibility(View.GONE);
		        holder.statusText.setText("活动进行中...");
		        break;
		    case 4:
		        holder.itemLayout.setVisibility(View.VISIBLE);
		        holder.stateIconView.setVisibility(View.GONE);
		        holder.statusText.setText("结果确认中...");
		        break;
		}
		
		return convertView;
	}

	class RegistrationViewHolder {
		private ImageView posterView;
		private ImageView stateIconView;
		private TextView statusText;
		private LinearLayout itemLayout;
	}
}
