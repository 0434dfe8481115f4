/*
 * Lists flash-sale products with poster, name, show time, venue, price, and a status text and
 * action button that vary with the product's status. Products arrive through addItems and are
 * removed by clear, and each notifies the list. Posters load asynchronously through Universal
 * Image Loader with options built once in the constructor.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ProductSummary;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;

public class SecondsKillAdapter extends BaseAdapter {
	Context context = null;
	LayoutInflater inflater = null;
	ArrayList<ProductSummary> items = new ArrayList<ProductSummary>();
	protected DisplayImageOptions imageOptions;
	private boolean hasMore = false;
	
	public SecondsKillAdapter(Context context) {
		this.context = context;
		// The same default background shows while loading, for an empty URI and on failure, and
		// images are cached in memory and on disk so scrolling back does not fetch them again.
		this.imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.img_product_default_bg)
        .showImageForEmptyUri(R.drawable.img_product_default_bg)
        .showImageOnFail(R.drawable.img_product_default_bg)
        .cacheInMemory(true).cacheOnDisk(true).build();
	}

	public void clear() {
		this.items.clear();
		super.notifyDataSetChanged();
	}
	
	public void addItems(ProductSummary[] items) {
		if (items != null) {
			Collections.addAll(this.items, items);
			super.notifyDataSetChanged();
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		SecondsKillViewHolder holder = new SecondsKillViewHolder();
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_seconds_kill, null);
			holder.posterView = (ImageView) convertView.findViewById(R.id.SkImg); 
			holder.nameText   = (TextView) convertView.findViewById(R.id.SkName); 
			holder.dateText   = (TextView) convertView.findViewById(R.id.SkDate); 
			holder.venueText  = (TextView) convertView.findViewById(R.id.Skvenues); 
			holder.priceText  = (TextView) convertView.findViewById(R.id.SkPrice); 
			holder.statusText = (TextView) convertView.findViewById(R.id.Skongoing); 
			holder.actionButton = (TextView) convertView.findViewById(R.id.SkBtn); 
			holder.bottomLine  = (ImageView)convertView.findViewById(R.id.view_bottom);
			convertView.setTag(holder);
		} else {
			holder = (SecondsKillViewHolder) convertView.getTag();
		}

		ProductSummary item = this.items.get(position);
		// A null name, time or venue becomes empty text instead of a label with nothing after it.
		holder.nameText.setText(item.getProductName() != null ? item.getProductName() : "");
		holder.dateText.setText(item.getPlaytime() != null ? "演出时间："+item.getPlaytime() : "");
		holder.venueText.setText(item.getVname() != null ? "演出场馆："+item.getVname() : "");
			// Price is written only when positive; a zero or negative price leaves the text as it
			// was, which on a recycled row is the previous product's price.
			if(item.getPrice()!=0&&item.getPrice()>0){
				holder.priceText.setText("￥"+item.getPrice()+"");
			}
			
			
			
			// statusinfo is a string parsed to an int, so a non-numeric value throws
			// NumberFormatException. 0 is sold out with the bg4 button background, 1 is on sale,
			// and 2 is upcoming and shows the start time when present. Any other value hides the
			// status text.
			switch (Integer.valueOf(item.getStatusinfo())) {
			case 0:
				holder.statusText.setText("已抢光");
				holder.actionButton.setText("已抢光");
				holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
				holder.actionButton.setBackgroundResource(R.drawable.bd_edittext_rectage_bg4);
				break;
			case 1:
				holder.statusText.setText("秒杀进行中");
				holder.actionButton.setText("立即抢");
				holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
				holder.actionButton.setBackgroundResource(R.drawable.bd_edittext_rectage_bg);
				break;
			case 2:
				if(item.getRobTicketTime() != null){
					holder.statusText.setText(item.getRobTicketTime()+ " 开抢");
				}
				holder.actionButton.setText("即将开始");
				holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
				holder.actionButton.setBackgroundResource(R.drawable.bd_edittext_rectage_bg);
				break;
			default:
				holder.statusText.setVisibility(View.GONE);
			}
			
	
			// Without a big image path the poster is not requested, so the view keeps whatever
			// image it last showed.
			if(item.getPbigImg() != null){
				ImageLoader.getInstance().displayImage(ApiUrls.cdnBaseUrl+item.getPbigImg(), holder.posterView, imageOptions);
			} 
			// The divider image is decoded from resources and scaled to the screen width on every
			// bind.
			holder.bottomLine.setImageBitmap(BitmapUtil.scaleBitmap(ScreenUtil.getScreenWidth(context), BitmapFactory.decodeResource(context.getResources(), R.drawable.product_item_small_icon)));
		return convertView;
	}
	
	class SecondsKillViewHolder {
		private ImageView posterView;
		private TextView nameText ;
		private TextView dateText; 
		private TextView venueText;
		private TextView priceText;
		private TextView statusText;
		ImageView bottomLine;
		private TextView actionButton;
	}
}
