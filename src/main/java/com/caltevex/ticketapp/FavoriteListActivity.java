/*
 * Shows the user's favorites on two tabs, a current list and a missed list. Each tab has its own
 * pull-to-refresh list, adapter, page counter and empty message. initViews fills both adapters
 * from cached JSON, wires refresh, load-more, item-click, delete and touch listeners that hold
 * this activity, shows the current tab and requests both lists. Every request goes through
 * requestByType with a type string: "0" for current, "1" for missed, "2" for both. refresh and
 * loadNextPage check the network before any request is sent.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.FavoriteListAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.ListViewPullToRefreshRightDelete;

public class FavoriteListActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.radio_group)
	private RadioGroup tabGroup;
	@ViewInject(R.id.favorite_tab01)
	private RelativeLayout tab01Layout;
	@ViewInject(R.id.favorite_tab02)
	private RelativeLayout tab02Layout;
	@ViewInject(R.id.favorite_text01)
	private TextView tab01Text;
	@ViewInject(R.id.favorite_text02)
	private TextView tab02Text;
	@ViewInject(R.id.favorite_line01)
	private TextView tab01Line;
	@ViewInject(R.id.favorite_line02)
	private TextView tab02Line;

	private TextView noDataText;

	ListViewPullToRefreshRightDelete nowListView;
	ListViewPullToRefreshRightDelete missListView;

	RelativeLayout loadingLayout;

	YongLeApplication app;
	Context context;

	FavoriteListAdapter nowAdapter;
	FavoriteListAdapter missAdapter;

	TextView nowEmptyText;
	TextView missEmptyText;

	/**
	 * Set only when cached current favorites were found. refresh then keeps the loading layout
	 * hidden, since the list already shows cached rows.
	 */
	boolean hasCachedNow = false;

	/**
	 * Sent as the "flag" parameter. nowFlag goes with the current list and missFlag with the
	 * missed list; both requests share one URL and differ only in this value and their page.
	 */
	private int nowFlag = 0;
	private int missFlag = 1;

	/**
	 * One-based page numbers, one per list. loadNextPage raises them and onActivityResult resets
	 * them to 1.
	 */
	int nowPage = 1;
	int missPage = 1;
	private int pageSize = 10;

	private int normalTextColor;
	private int selectedColor;
	private int selectedLineColor;

	/**
	 * 0 while the current tab is shown, 1 for the missed tab; set only by showNowTab and
	 * showMissTab.
	 */
	int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite_list);
		ViewUtils.inject(this);
		app = (YongLeApplication) this.getApplication();
		initViews();
		// Logged on create because the current tab is the one shown first.
		MobclickAgent.onEvent(this, "wodeshoucang_jinxingzhong");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.FavoriteListActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.FavoriteListActivity");
	}

	private void initViews() {
		context = this;
		this.findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) this.findViewById(R.id.titleText)).setText("收藏");
		this.findViewById(R.id.titleRightTextView).setOnClickListener(this);

		tabGroup.setOnCheckedChangeListener(this);

		nowListView = (ListViewPullToRefreshRightDelete) findViewById(R.id.lv_myswipelistview01);
		missListView = (ListViewPullToRefreshRightDelete) findViewById(R.id.lv_myswipelistview02);

		loadingLayout = (RelativeLayout) this.findViewById(R.id.rl_loading);
		noDataText = (TextView) this.findViewById(R.id.nodata);

		nowEmptyText = (TextView) findViewById(R.id.no_my_favourite);
		missEmptyText = (TextView) findViewById(R.id.no_my_favourite01);

		normalTextColor = this.getResources().getColor(R.color.new_black);
		selectedColor = this.getResources().getColor(R.color.new_title_bg);
		selectedLineColor = this.getResources().getColor(
				R.color.new_title_bg_color);

		tab01Layout.setOnClickListener(this);
		tab02Layout.setOnClickListener(this);
		noDataText.setOnClickListener(this);

		nowAdapter = new FavoriteListAdapter(context, 0,
				new FavoriteDeleteListener(this));
		nowListView.setAdapter(nowAdapter);

		nowListView.setOnItemClickListener(new FavoriteItemClickListener(this));

		missAdapter = new FavoriteListAdapter(context, 1,
				new MissedFavoriteDeleteListener(this));
		missListView.setAdapter(missAdapter);

		missListView
				.setOnItemClickListener(new MissedFavoriteItemClickListener(this));

		// Each cache key holds a JSON array of ProductItem. A missing or empty string leaves that
		// adapter empty until the network reply.
		String myNowFavoritesCache = app.getCachedString("my_favorite_now");
		String myMissFavoritesCache = app.getCachedString("my_favorite_miss");

		if (!TextUtils.isEmpty(myNowFavoritesCache)) {
			hasCachedNow = true;
			ProductItem[] favoriteRecords = JSON.parseObject(
					myNowFavoritesCache, ProductItem[].class);
			if (nowAdapter != null) {
				nowAdapter.addItems(favoriteRecords);
			}
		}

		if (!TextUtils.isEmpty(myMissFavoritesCache)) {
			ProductItem[] favoriteRecords = JSON.parseObject(
					myMissFavoritesCache, ProductItem[].class);
			if (missAdapter != null) {
				missAdapter.addItems(favoriteRecords);
			}
		}

		nowListView.setOnRefreshListener(new FavoriteRefreshListener(this));
		missListView
				.setOnRefreshListener(new MissedFavoriteRefreshListener(this));

		nowListView.setOnLoadMoreListener(new FavoriteLoadMoreListener(this));
		missListView
				.setOnLoadMoreListener(new MissedFavoriteLoadMoreListener(this));

		setChoiceListener(new FavoriteTabListener(this));

		// The current tab is shown first, then type "2" requests both lists with their starting
		// pages.
		showNowTab();
		refresh("2");

		nowListView.setOnTouchListener(new FavoriteListTouchListener(this));
		missListView.setOnTouchListener(new FavoriteGridTouchListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK reloads anything. Request code 1 reloads the current list from page 1,
		// code 2 reloads the missed list from page 1, and any other code is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				nowPage = 1;
				refresh("0");
				break;
			case 2:
				missPage = 1;
				refresh("1");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 加载更多
	 */
	void loadNextPage(String type) {
		// The counter is raised before the request, so nowPage 1 becomes 2 and page 2 is asked
		// for. Type "2" raises neither counter but still requests both lists. Offline, the
		// counters stay unchanged and only the load-more indicator of list "0" or "1" is stopped.
		if (NetworkUtil.isNetworkConnected(this)) {
			if (type.equals("0")) {
				nowPage++;
			}
			if (type.equals("1")) {
				missPage++;
			}
			requestByType(type);
		} else {
			ToastUtil.showToast(R.string.checknetwork);

			if (type.equals("0")) {
				nowListView.stopLoadMore();
			}
			if (type.equals("1")) {
				missListView.stopLoadMore();
			}

		}
	}

	/**
	 * refresh leaves the page counters alone, so callers that want the first page reset them
	 * first, as onActivityResult does. Offline, the refresh and load-more indicators are stopped
	 * for type "0" or "1"; for "2", none are.
	 */
	final void refresh(String type) {
		if (NetworkUtil.isNetworkConnected(this)) {
			if (!hasCachedNow) {
				loadingLayout.setVisibility(View.VISIBLE);
			}
			requestByType(type);
		} else {
			ToastUtil.showToast(R.string.checknetwork);

			if (type.equals("0")) {
				nowListView.stopRefresh();
				nowListView.stopLoadMore();
			}
			if (type.equals("1")) {
				missListView.stopRefresh();
				missListView.stopLoadMore();
			}

		}
	}

	/**
	 * request data by type: "0" current list, "1" missed list, "2" both
	 */
	private void requestByType(String type) {
		// Any type string other than "0", "1" or "2" sends nothing.
		if (type.equals("0")) {
			requestNowList(nowFlag, nowPage);
		} else if (type.equals("1")) {
			requestMissList(missFlag, missPage);
		} else if (type.equals("2")) {
			requestNowList(nowFlag, nowPage);
			requestMissList(missFlag, missPage);
		}
	}

	private void requestNowList(int flag, int page) {
		// The empty message is hidden before each request so an earlier empty state does not show
		// during loading.
		nowEmptyText.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.addBodyParameter("flag", flag + "");
		params.addBodyParameter("page_size", pageSize + "");
		// For example, the second page of the current list sends flag "0", page_size "10" and
		// page_no "2".
		params.addBodyParameter("page_no", page + "");
		HttpManager.get(ApiUrls.favoriteUrl, params,
				new FavoriteRecordsCallback(this));
	}

	private void requestMissList(int flag, int page) {
		missEmptyText.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.addBodyParameter("flag", flag + "");
		params.addBodyParameter("page_size", pageSize + "");
		params.addBodyParameter("page_no", page + "");
		HttpManager.get(ApiUrls.favoriteUrl, params,
				new MissedFavoriteCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nodata:
			// Tapping the no-data text hides it and requests both lists again.
			noDataText.setVisibility(View.GONE);
			refresh("2");
			break;
		case R.id.titleLeft:
			this.finish();
			// The left-slide animation runs as this screen closes.
			this.overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_left_out);
			break;

		case R.id.favorite_tab01:
			MobclickAgent.onEvent(this, "wodeshoucang_jinxingzhong");
			showNowTab();
			break;

		case R.id.favorite_tab02:
			MobclickAgent.onEvent(this, "wodeshoucang_cuoguole");
			showMissTab();
			break;

		default:
			break;
		}
	}

	@Override
	 public void onCheckedChanged(RadioGroup group, int checkedId) {
	  // The radio buttons switch tabs through the same methods as tapping the tab layouts.
	  switch (checkedId) {
	   case R.id.radio_button1:
	    showNowTab();
	    break;

	   case R.id.radio_button2:
	    showMissTab();
	    break;

	   default:
	    break;
	  }

	 }

	final void showNowTab() {
		currentTab = 0;
		nowListView.setVisibility(View.VISIBLE);
		missListView.setVisibility(View.GONE);
		tab01Text.setTextColor(selectedColor);
		tab01Line.setBackgroundColor(selectedColor);
		tab02Text.setTextColor(normalTextColor);
		tab02Line.setBackgroundColor(selectedLineColor);
		// A count of exactly 2 is treated as the list having no favorite rows, so the empty
		// message replaces the list. The other tab's empty message is always hidden.
		if (nowListView.getCount() == 2) {
			nowEmptyText.setVisibility(View.VISIBLE);
			nowListView.setVisibility(View.GONE);
		}
		missEmptyText.setVisibility(View.GONE);
	}

	final void showMissTab() {
		currentTab = 1;
		nowListView.setVisibility(View.GONE);
		missListView.setVisibility(View.VISIBLE);
		tab02Text.setTextColor(selectedColor);
		tab02Line.setBackgroundColor(selectedColor);
		tab01Text.setTextColor(normalTextColor);
		tab01Line.setBackgroundColor(selectedLineColor);
		if (missListView.getCount() == 2) {
			missEmptyText.setVisibility(View.VISIBLE);
			missListView.setVisibility(View.GONE);
		}
		nowEmptyText.setVisibility(View.GONE);
	}

}
