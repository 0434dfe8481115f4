/*
 * Lists shared-stock products, showing cached records at once and then refreshing them from the
 * server. onCreate injects the annotated views and fills the list from the short_product_cache
 * string if it is present. It then calls loadData, which requests products when online or shows
 * the retry panel when offline. The response goes to ShortProductResponseCallback, which receives
 * this activity, and showList and showTip are package-visible. Tapping a product opens the
 * register screen with request code 3, and a successful result reloads the data.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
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
public class ShortProductListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshListView.RefreshListener {
	@ViewInject(R.id.titleLeft) private TextView backView;
	@ViewInject(R.id.titleText) private TextView titleView;
	@ViewInject(R.id.rl_loading) private RelativeLayout loadingLayout;
	@ViewInject(R.id.nodata) private RelativeLayout emptyLayout;
	@ViewInject(R.id.listview) PullToRefreshListView listView;
	@ViewInject(R.id.txtShort) private LinearLayout tipLayout;
	ProductAdapter adapter;
	YongLeApplication app;
	/**
	 * Set once cached records were loaded, so the loading panel does not hide them while the
	 * request runs.
	 */
	boolean hasCache = false;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_short_product_list);
		// inject fills the @ViewInject fields from the layout just set, so it must follow
		// setContentView and come before initViews uses any of those fields.
		ViewUtils.inject(this);
		initViews();
		setChoiceListener(new ShortProductDialogCallback(this));
		loadData();
	}

	private void initViews() {
		backView.setOnClickListener(this);
		emptyLayout.setOnClickListener(this);
		titleView.setText(R.string.text_short_product);
		adapter = new ProductAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		app = (YongLeApplication) getApplication();
		String products_value = app.getCachedString("short_product_cache");
		// Cached records are shown before any network call, so a start without a connection still
		// has content.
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
	 * Offline, the pull-to-refresh indicator is stopped so it does not keep spinning, a toast is
	 * shown and the empty panel becomes the retry target handled in onClick.
	 */
	final void loadData() {
		if (NetworkUtil.isNetworkConnected(this)) {
			requestProducts();
		} else {
			listView.onRefreshComplete();
			ToastUtil.showToast(R.string.network_not_connected);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.nodata:
				emptyLayout.setVisibility(View.GONE);
				loadData();
				break;
			case R.id.titleLeft:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * showTip, showList and showLoading each leave exactly one of the loading panel, the tip panel
	 * and the list visible.
	 */
	final void showTip() {
		loadingLayout.setVisibility(View.GONE);
		tipLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	final void showList() {
		loadingLayout.setVisibility(View.GONE);
		tipLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	private void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		tipLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}

	private void requestProducts() {
		// The loading panel appears only on a first load with nothing to display; when cached or
		// existing rows are present, the list stays up during the refresh.
		if (!hasCache && adapter.getCount() <= 0) {
			showLoading();
		}
		RequestParams params = new RequestParams();
		HttpManager.get(ApiUrls.shortProductsUrl, params, new ShortProductResponseCallback(this));
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShortProduct item = (ShortProduct) listView.getItemAtPosition(position);
		Intent it = new Intent(this, NewShortProductRegisteActivity.class);
		// The register screen receives action 1 and the tapped product, and request code 3 is
		// matched in onActivityResult.
		it.putExtra("action", 1);
		it.putExtra("shortproductitem", item);
		startActivityForResult(it, 3);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 3 triggers a reload; any other result is ignored.
		if (resultCode == RESULT_OK) {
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

	class ProductAdapter extends BaseAdapter {
		Context context = null;
		LayoutInflater inflater = null;
		ArrayList<ShortProduct> products = new ArrayList<ShortProduct>();
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		protected DisplayImageOptions displayOptions;

		public ProductAdapter(Context context) {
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
		 * Appends rather than replaces and ignores null or empty arrays, so reloading without
		 * clear() first would list the same records twice.
		 */
		public void addProducts(ShortProduct[] items) {
			if (items == null || items.length == 0) {
				return;
			}
			Collections.addAll(products, items);
			notifyDataSetChanged();
		}

		@Override public View getView(final int position, View convertView, ViewGroup parent) {
			ProductViewHolder holder = new ProductViewHolder();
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
				holder = (ProductViewHolder) convertView.getTag();
			}
			ShortProduct item = products.get(position);
			// The image path is appended to the CDN base URL. Loading, empty and failed images all
			// fall back to the same default drawable and are cached in memory and on disk.
			imageLoader.displayImage(ApiUrls.cdnBaseUrl + item.getImg(), holder.productImage, displayOptions);
			holder.productName.setText(item.getProductName());
			holder.venueName.setText(item.getVenueName());
			holder.session.setText(item.getMatch());
			// String.valueOf is needed because setText with an int would be read as a string
			// resource id.
			holder.price.setText(String.valueOf(item.getPrice()));
			holder.num.setText(String.valueOf(item.getNum()));
			holder.status.setText(item.strStatus());
			return convertView;
		}

		class ProductViewHolder {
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
