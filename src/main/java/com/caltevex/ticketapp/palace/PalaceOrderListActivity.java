/*
 * Shows the user's palace ticket orders in a pull-to-refresh, load-more list and offers a share
 * dialog. On create, views and the adapter are built first, then any cached order JSON is parsed
 * into the shared orderItems list and shown before the first network request for page 1 is sent.
 * Refresh resets the page to 1, while load-more moves to the next page; both go through
 * loadOrders, which hands this activity to a callback object. A static field exposes the live
 * instance to other code.
 */
package com.caltevex.ticketapp.palace;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.adapter.OrderListAdapter2;
import com.caltevex.ticketapp.wrapper.HeaderWrapperAdapter;
import com.caltevex.ticketapp.base.BaseActivity;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.OrderListItem;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;
import com.caltevex.ticketapp.widget.ShareDialog2;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class PalaceOrderListActivity extends BaseActivity implements View.OnClickListener, PullRefreshAndLoadMoreListView.LoadMoreListener, PullToRefreshListView.RefreshListener {
	Context context;
	private static PalaceOrderListActivity instance;
	private boolean isRefreshing;
	private boolean isLoadingMore;
	private TextView titleBackView;
	private ImageView shareView;
	RelativeLayout loadingLayout;
	PullRefreshAndLoadMoreListView listView;
	View footerView;
	TextView noOrderView;
	TextView noDataView;
	OrderListAdapter2 adapter;
	YongLeApplication app;
	/**
	 * One-based page number sent as page_no; raised by onLoadMore and reset to 1 by onRefresh.
	 */
	int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Set only when cached orders were shown, so loadOrders hides the full-screen loading layout
	 * instead of covering them.
	 */
	boolean hasCache = false;
	/**
	 * The adapter is built on this same list, so items appended here are what the list shows.
	 */
	private List<OrderListItem> orderItems = new ArrayList<OrderListItem>();
	private ShareDialog2 shareDialog;
	private Bitmap shareBitmap;
	//分享内容
	private String shareTitle = "去故宫，用星票";
	private String shareContent = "不想淹没在故宫售票处的人海里？用星票APP购票轻松又便捷！小伙伴们都在用，就差你了。";
	private String shareUrl = "http://m.tickets.example/zhuanti/gugong/index.html";
	
	/**
	 * Returns the most recently created instance, or null before any onCreate has run or after it is destroyed.
	 */
	public static PalaceOrderListActivity getInstance(){
		return instance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_palace_orderlist);
		context = this;
		instance = this;
		app = (YongLeApplication)getApplication();
		initViews();
		// Must follow initViews, because loadCachedOrders uses the adapter that initViews creates.
		loadCachedOrders();
		bindListeners();
		setLoginTimeOutListener(new OrderListRefreshCallback(this));
	}

	private void bindListeners() {
		titleBackView.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		shareView.setOnClickListener(this);
		noDataView.setOnClickListener(this);
		listView.setOnItemClickListener(new OrderListItemClickListener(this));
	}

	private void loadCachedOrders() {
		String listJsonFromCache = app.getCachedString("palace_activities_Cache_value");
		if (!TextUtils.isEmpty(listJsonFromCache)) {
			hasCache = true;
			// The cache holds a JSON array of orders; its items are appended after any already in
			// the list.
			OrderListItem[] orders = JSON.parseObject(listJsonFromCache, OrderListItem[].class);
			for (int i = 0; i < orders.length; i++) {
				orderItems.add(orders[i]);
			}
			adapter.setData(orderItems);
			adapter.notifyDataSetChanged();
		}
		// The request runs whether or not a cache was found, so cached rows are only a placeholder
		// until the server answers.
		loadOrders();
	}
	
	/**
	 * Sends the current page with a fixed page size of 10; for example, after two onLoadMore calls
	 * from a fresh start it asks for page_no 3.
	 */
	final void loadOrders() {
		// 有缓存内容时不显示加载提示
		if (!hasCache) {
			loadingLayout.setVisibility(View.VISIBLE);
		}else {
			loadingLayout.setVisibility(View.GONE);
		}
		noOrderView.setVisibility(View.GONE);
		listView.onLoadComplete();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page_no", String.valueOf(pageNo));
		params.addBodyParameter("page_size", String.valueOf(pageSize));
		HttpManager.get(ApiUrls.imperialPalaceUserOrdersListUrl, params, new PalaceOrderListCallback(this));
	}
	
	protected void showCloseDialog(String topTitle) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		// The dialog is shown before its size and content are set, because an AlertDialog builds
		// its own content when shown and would replace a layout set earlier.
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Window layout sizes are in pixels, so the dialog is 650 by 280 pixels whatever the
		// screen density.
		params.width = 650;
		params.height = 280;
		dialog.getWindow().setAttributes(params);
		dialog.setContentView(R.layout.dialog_palace_close);
		TextView txt_tip = (TextView) dialog.findViewById(R.id.tv_tip);
		txt_tip.setText(topTitle);
		TextView txt_ok = (TextView) dialog.findViewById(R.id.tv_ok);
		txt_ok.setOnClickListener(new PalaceOrderListDialogListener(this, dialog));
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_palace_share);
		// Inflated with no parent; it is only removed from the list here, on refresh and
		// load-more.
		footerView = getLayoutInflater().inflate(R.layout.list_foot_view, null);
		titleBackView = (TextView) findViewById(R.id.tv_palace_title_back);
		shareView = (ImageView) findViewById(R.id.img_palace_introduce_share);
		loadingLayout = (RelativeLayout) findViewById(R.id.rLayout_loading);
		noDataView = (TextView) findViewById(R.id.nodata);
		noOrderView = (TextView) findViewById(R.id.no_order);
		listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.lv_palace_order);
		adapter = new OrderListAdapter2(context, orderItems);
		// The list gets the header wrapper rather than the order adapter itself.
		HeaderWrapperAdapter wrapper = new HeaderWrapperAdapter(adapter);
		wrapper.setListView(listView);
		listView.setAdapter(wrapper);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nodata:
			// Retrying from the no-data view reloads only when a network is connected; otherwise
			// that view stays visible with a toast.
			if (NetworkUtil.isNetworkConnected(this)) {
				loadOrders();
			} else {
				ToastUtil.show(R.string.network_not_connected);
				noDataView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_palace_title_back:
			MobclickAgent.onEvent(context, "gugong_back");   //*****统计
			finish();
			break;
		case R.id.img_palace_introduce_share:
			MobclickAgent.onEvent(context, "gugong_share");   //*****统计
			//点击弹出分享页面
			if (shareDialog == null) {
				shareDialog = new ShareDialog2(context, R.style.ListDialog);
			}
			if (shareDialog != null) {
				shareDialog.setShareData(shareTitle, shareBitmap, shareContent, 1, shareUrl);
				shareDialog.showWithGravity(Gravity.BOTTOM);
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onLoadMore() {
		// The page number rises before the request, so the callback sees the page being loaded.
		pageNo += 1;
		isLoadingMore = true;
		listView.removeFooterView(footerView);
		loadOrders();
	}
	
	@Override
	public void onRefresh() {
		loadingLayout.setVisibility(View.GONE);
		// Returns to the first page and registers the load-more listener again.
		pageNo = 1;
		isRefreshing = true;
		listView.removeFooterView(footerView);
		listView.setOnLoadMoreListener(this);
		loadOrders();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start and end calls in onResume and onPause use the same name, so each visit is
		// counted as one page view.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.palace.PalaceOrderListActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.palace.PalaceOrderListActivity");
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if no newer instance has replaced it, so destroying an
		// old screen does not lose the current one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
