/*
 * Lists the user's film orders. addOrders appends order summaries and clear empties the list, and
 * each refreshes the view. getView fills a row with the order id, status text, film and cinema
 * names, purchase time, total and ticket count. It also loads the poster thumbnail with Glide and
 * sets a small scaled watermark icon at the bottom of the row.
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

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.FilmOrderSummary;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilmOrderAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Changed only by addOrders and clear in this class, and both notify the list.
	 */
	private List<FilmOrderSummary> orders = new ArrayList<FilmOrderSummary>();

	protected DisplayImageOptions imageOptions;

	public FilmOrderAdapter(Context context) {
		this.context = context;
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_product_default_bg)
				.showImageForEmptyUri(R.drawable.img_product_default_bg)
				.showImageOnFail(R.drawable.img_product_default_bg).cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}
	public void clear(){
		orders.clear();
		notifyDataSetChanged();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	public void addOrders(FilmOrderSummary[] items) {
		// A null array is ignored and no refresh happens.
		if (items != null) {
			Collections.addAll(this.orders, items);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created only for new rows; otherwise it is read back from the recycled
		// view's tag, so view lookups happen once per inflated row.
		FilmOrderViewHolder holder;
		if (convertView == null) {
			holder = new FilmOrderViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.film_order_list_item2, null);
			holder.orderIdText = (TextView) convertView
					.findViewById(R.id.tv_film_order_list_item_id);
			holder.snapshot = (ImageView) convertView
					.findViewById(R.id.iv_film_order_list_item_snapshot);
			holder.payStatusText = (TextView) convertView
					.findViewById(R.id.tv_film_order_list_item_pay_status);
			holder.filmNameText = (TextView) convertView
					.findViewById(R.id.tv_film_order_list_item_film_name);
			holder.cinemaNameText = (TextView) convertView
					.findViewById(R.id.tv_film_order_list_item_cinema_name);
			holder.buyTimeText = (TextView) convertView
					.findViewById(R.id.tv_film_order_list_item_buy_time);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.tv_film_order_list_item_order_money);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.tv_film_order_list_item_number);
			
			holder.bottomImage=(ImageView)convertView.findViewById(R.id.view_bottom);
			convertView.setTag(holder);
		} else {
			holder = (FilmOrderViewHolder) convertView.getTag();
		}
		FilmOrderSummary order = orders.get(position);
		holder.orderIdText.setText(order.getOrderId());
		holder.payStatusText.setText(order.getOrderStatusStr());
		holder.filmNameText.setText(order.getFilmName());
		holder.cinemaNameText.setText(order.getCinemaName());
		holder.buyTimeText.setText(order.getCreateTime());
		// Concatenating with an empty string turns the values into text. If a getter returns an
		// int, setText would otherwise treat that number as a string resource id.
		holder.moneyText.setText(order.getZtotal() + "");
		holder.numberText.setText(order.getNum() + "");
		
		// 加载订单缩略图
		Glide.with(context).load(order.getFrontimg()).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_product_default_bg).crossFade()
				.into(holder.snapshot);
		// 较小的水印标志
		holder.bottomImage.setImageBitmap(BitmapUtil.scaleBitmap(ScreenUtil.getScreenWidth(context), 
				BitmapFactory.decodeResource(context.getResources(), R.drawable.product_item_small_icon)));

		// The thumbnail request started above completes asynchronously, and Glide puts the image
		// into the snapshot view later, keeping the placeholder until then.
		return convertView;
	}

	class FilmOrderViewHolder {
		TextView orderIdText;
		ImageView snapshot;
		TextView payStatusText;
		TextView filmNameText;
		TextView cinemaNameText;
		TextView buyTimeText;
		TextView moneyText;
		TextView numberText;
		
		
		ImageView bottomImage;
	}
}
