/*
 * Fragment form of the shared-stock list, which shows cached records first and then refreshes them
 * from the server. onViewCreated finds the views, fills the adapter from the short_product_cache
 * string and calls loadData, which sends a request only when online.
 * ShortProductFragmentResponseCallback receives this fragment for the response, and
 * ShortProductItemClickListener receives it for row taps. A successful result with request code 3
 * reloads the list.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lidroid.xutils.http.RequestParams;
import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.ShortProduct;
import com.caltevex.ticketapp.model.ShortProductResult;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 共享库存
 */
public class ShortProductListFragment extends FragmentLoginBase implements View.OnClickListener, PullToRefreshListView.RefreshListener {
	private RelativeLayout loadingLayout;
	private RelativeLayout emptyView;
	PullToRefreshListView listView;
	FragmentProductAdapter adapter;
	YongLeApplication app;
	/**
	 * True once cached records were loaded, so a refresh does not cover them with the loading
	 * panel.
	 */
	boolean hasCache = false;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_short_product_list, container, false);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		initViews(view);
		// initViews must run first because loadData uses listView and adapter.
		loadData();
	}

	private void initViews(View view) {
		loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
		emptyView = (RelativeLayout) view.findViewById(R.id.nodata);
		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		adapter = new FragmentProductAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShortProductItemClickListener(this));
		app = YongLeApplication.getInstance();
		String products_value = app.getCachedString("short_product_cache");
		// Cached records are displayed before any request, so opening the screen without a
		// connection still shows them.
		if (!TextUtils.isEmpty(products_value)) {
			hasCache = true;
			ShortProductResult result = JSON.parseObject(products_value, ShortProductResult.class);
			ShortProduct[] products = result.getRecords();
			adapter.addProducts(products);
			showList();
		}
		listView.setOnRefreshListener(this);
	}

	/**
	 * Unlike the activity version, offline mode only stops the refresh indicator and shows a
	 * toast; the empty view is not shown.
	 */
	private void loadData() {
		if (NetworkUtil.isNetworkConnected(getActivity())) {
			requestProducts();
		} else {
			listView.onRefreshComplete();
			ToastUtil.showToast(R.string.network_not_connected);
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			default:
				return;
		}
	}

	/**
	 * showEmpty, showList and showLoading each leave exactly one of the loading panel, the empty
	 * view and the list visible.
	 */
	final void showEmpty() {
		loadingLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	final void showList() {
		loadingLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	private void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}

	private void requestProducts() {
		// The loading panel appears only when no cache was read and the adapter is empty, for
		// example on a first open with no short_product_cache.
		if (!hasCache && adapter.getCount() <= 0) {
			showLoading();
		}
		RequestParams params = new RequestParams();
		HttpManager.get(ApiUrls.shortProductsUrl, params, new ShortProductFragmentResponseCallback(this));
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 3 reloads; any other result is ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 3:
					loadData();
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override public void onRefresh() {
		loadData();
	}

	class FragmentProductAdapter extends BaseAdapter {
		Context context = null;
		LayoutInflater inflater = null;
		ArrayList<ShortProduct> products = new ArrayList<ShortProduct>();
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		protected DisplayImageOptions displayOptions;

		public FragmentProductAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_product_default_bg).showImageForEmptyUri(R.drawable.img_product_default_bg).showImageOnFail(R.drawable.img_product_default_bg).cacheInMemory(
					true).cacheOnDisk(true).build();
		}

		@Override public int getCount() {
			return products.size();
		}

		@Override public Object getItem(int position) {
			return products.get(position);
		}

		@Override public long getItemId(int position) {
			return position;
		}

		public void clear() {
			products.clear();
			notifyDataSetChanged();
		}

		/**
		 * Appends to the current rows and ignores null or empty arrays, so a caller must call
		 * clear() first to replace the list.
		 */
		public void addProducts(ShortProduct[] items) {
			if (items == null || items.length == 0) {
				return;
			}
			Collections.addAll(products, items);
			notifyDataSetChanged();
		}

		/**
		 * Inflates a row only when none is recycled and otherwise reuses the holder in its tag.
		 * Price and count go through String.valueOf because an int passed to setText would be
		 * taken as a resource id.
		 */
		@Override public View getView(final int position, View convertView, ViewGroup parent) {
			FragmentProductViewHolder holder = new FragmentProductViewHolder();
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.short_product_item, null);
				holder.productImage = (ImageView) convertView.findViewById(R.id.img_product);
				holder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
				holder.venueName = (TextView) convertView.findViewById(R.id.tv_venue_name);
				holder.session = (TextView) convertView.findViewById(R.id.tv_session);
				holder.price = (TextView) convertView.findViewById(R.id.tv_price);
				holder.num = (TextView) convertView.findViewById(R.id.tv_num);
				holder.status = (TextView) convertView.findViewById(R.id.tv_status);
				convertView.setTag(holder);
			} else {
				holder = (FragmentProductViewHolder) convertView.getTag();
			}
			ShortProduct item = products.get(position);
			// Images load from the CDN base URL plus the product's image path. The default
			// drawable covers the loading, empty and failed cases, and images are cached in memory
			// and on disk.
			imageLoader.displayImage(ApiUrls.cdnBaseUrl + item.getImg(), holder.productImage, displayOptions);
			holder.productName.setText(item.getProductName());
			holder.venueName.setText(item.getVenueName());
			holder.session.setText(item.getMatch());
			holder.price.setText(String.valueOf(item.getPrice()));
			holder.num.setText(String.valueOf(item.getNum()));
			holder.status.setText(item.strStatus());
			return convertView;
		}

		class FragmentProductViewHolder {
			ImageView productImage;
			TextView productName;
			TextView venueName;
			TextView session;
			TextView price;
			TextView num;
			TextView status;
		}
	}
}
