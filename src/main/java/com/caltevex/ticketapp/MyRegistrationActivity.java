/*
 * Lists the events the user has signed up for, fetched page by page through a GET with page_no. It
 * also lets the user type an activity id and open SignUpActivity for it. onCreate injects the
 * annotated views, wires the adapter and listeners, shows the spinner and loads the first page.
 * onRefresh resets to page 1 and onLoadMore advances the page, and both remove the footer and go
 * through refreshData. refreshData either sends the request or, when offline, rolls back a
 * load-more and ends both gestures. Replies are handled by a response listener that receives this
 * activity.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.caltevex.ticketapp.adapter.MyRegistrationAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.ActivityListItem;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

/**
 * 我的报名列表
 *
 */
public class MyRegistrationActivity extends BaseActivity implements
		View.OnClickListener, PullRefreshAndLoadMoreListView.LoadMoreListener,
		PullToRefreshListView.RefreshListener {

	MyRegistrationAdapter adapter;
	View footView;
    private YongLeApplication app;
	@ViewInject(R.id.registListView)
	PullRefreshAndLoadMoreListView listView;

	@ViewInject(R.id.myrg_loading)
	RelativeLayout loadingLayout;

	@ViewInject(R.id.myrg_nodata)
	RelativeLayout noDataLayout;

	@ViewInject(R.id.titleLeft)
	private TextView backView;

	@ViewInject(R.id.titleText)
	private TextView titleView;
	
	@ViewInject(R.id.txtNotData)
	TextView noDataText;
	
	@ViewInject(R.id.activityId)
	private EditText activityIdInput;

	ActivityListItem[] registrations;
	boolean refreshing = false;
	boolean loadingMore = false;
	/**
	 * The page sent as page_no. It starts at 1 and is reset by onRefresh.
	 */
	int page = 1;
	/**
	 * 传给SignUpActivity的显示状态
	 */
	int showStatus = 0;
	boolean hasLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_registration);
		// Must run before any annotated field is used, because those fields stay null until
		// injection.
		ViewUtils.inject(this);
		footView = LayoutInflater.from(this).inflate(R.layout.list_foot_view,
				null);
        app = (YongLeApplication) getApplication();
		titleView.setText("我的报名");
		noDataLayout.setOnClickListener(this);
		backView.setOnClickListener(this);
		adapter = new MyRegistrationAdapter(this, homeImageOptions);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		listView.setOnItemClickListener(new MyRegistrationItemClickListener(this));
		loadingLayout.setVisibility(View.VISIBLE);
		refreshData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击返回则结束当前Activity
		case R.id.titleLeft:
			finish();
			break;
		case R.id.myrg_nodata:
			// 设置加载图片可见
			loadingLayout.setVisibility(View.VISIBLE);
			refreshData();
			break;
		case R.id.submit:
			// The typed id is trimmed. An empty id opens nothing. Otherwise showStatus 1 is passed
			// to SignUpActivity together with the id.
			String avtivityId = activityIdInput.getText().toString().trim();
			if(!"".equals(avtivityId) && avtivityId != null){
				showStatus = 1;
				Intent intent = new Intent(this, SignUpActivity.class);
				intent.putExtra("activityId", avtivityId);
				intent.putExtra("showStatus", showStatus);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	private void refreshData() {
		// When online, the no-data view is hidden before the request. When offline, the spinner
		// gives way to the no-data view, tapping it retries, and the pull or load-more ends.
		if (NetworkUtil.isNetworkConnected(this)) {
			noDataLayout.setVisibility(View.GONE);
			requestRegistrations();
		} else {
			// An offline load-more undoes its page step. For example, page 2 becomes 3 in
			// onLoadMore and is set back to 2 here, so the next attempt asks for page 3 again.
			if (loadingMore && page > 1) {
				page--;
				loadingMore = false;
			}
			refreshing = false;
			loadingLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			listView.onRefreshComplete();
			listView.onLoadComplete();
		}
	}

	private void requestRegistrations() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("page_no", "" + page);
		HttpManager.get(ApiUrls.applyMyListUrl, params,
				new MyRegistrationResponseListener(this));
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request so that page_no names the next page.
		page = page + 1;
		loadingMore = true;
		listView.removeFooterView(footView);
		refreshData();
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from the first page.
		page = 1;
		refreshing = true;
		listView.removeFooterView(footView);
		refreshData();
	}
}
