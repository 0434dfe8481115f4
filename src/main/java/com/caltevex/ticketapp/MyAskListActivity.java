/*
 * Shows the signed-in user's questions and the service replies in a list that supports
 * pull-to-refresh and load-more. onCreate builds the views, fills the adapter from the JSON string
 * cached under "My_AskList" when it is non-empty, and then always calls loadData. Online, loadData
 * issues a paged GET through requestAskList; offline, it ends the refresh and shows a toast. The
 * hasCache flag decides whether the loading spinner and the no-network view may cover the list.
 * Network replies, refresh, load-more, item clicks and the dialog choice are handled by separate
 * listener objects that each receive this activity.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的问答
 *
 */
public class MyAskListActivity extends BaseActivity implements View.OnClickListener {

	PullRefreshAndLoadMoreListView listView;
	TextView noAskView;
	RelativeLayout loadingLayout;
	TextView noDataView;
	AskListAdapter adapter;
	Context context;
    YongLeApplication app;

	/**
	 * Sent as page_no by requestAskList. This class only reads it, starting from 1.
	 */
	int page = 1;// 问答列表页数
	private int pageSize = 10;// 每页显示的问答列表数量
	/**
	 * Becomes true once onCreate has parsed a non-empty cached list. loadData then skips the
	 * spinner and the offline no-data view, so the cached rows stay in sight.
	 */
	boolean hasCache = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_ask);
		app = (YongLeApplication) getApplication();
		context = this;
		initViews();
		// 判断是否有缓存数据，有则加载，反之从网络获取数据
		String askList = app.getCachedString("My_AskList");
		if (!TextUtils.isEmpty(askList)) {
			hasCache = true;
			// Parses the cached JSON array into Ask objects. addItems ignores a null array.
			Ask[] asks = JSON.parseObject(askList, Ask[].class);
			adapter.addItems(asks);
		}
		// Runs even when cached rows were shown, so the list is fetched again whenever the network
		// is up.
		loadData();
		setChoiceListener(new MyAskListDialogListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.MyAskListActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.MyAskListActivity");
	}

	/**
	 * 判断网络状况并进行加载数据操作
	 */
	final void loadData() {
		if (NetworkUtil.isNetworkConnected(this)) {
			// 判断是否有缓存数据，有则不再显示圈圈动画
			if (!hasCache) {
				loadingLayout.setVisibility(View.VISIBLE);
			}
			// Marks the list widget as busy before the request is sent.
			listView.isLoading = true;
			requestAskList();
		} else {
			// No request is made while offline, so the pull-to-refresh is ended here.
			listView.onRefreshComplete();
			ToastUtil.show(R.string.checknetwork);
			// 判断是否有缓存数据，有则不再显示没有网络的界面
			if (!hasCache) {
				noDataView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 通过http请求获取问答列表的返回数据
	 */
	final void requestAskList() {
		RequestParams params = new RequestParams();
		// With the defaults, the query carries page_size=10, page_no=1 and the fixed value nc=60.
		params.addQueryStringParameter("page_size", "" + pageSize);
		params.addQueryStringParameter("page_no", "" + page);
		params.addQueryStringParameter("nc", "60");
		HttpManager.get(ApiUrls.askMyListUrl, params,
				new MyAskListResponseListener(this));
	}

	/**
	 * 初始化页面UI
	 */
	private void initViews() {
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText("我的问答");
		listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.lv);
		listView.setOnRefreshListener(new MyAskListRefreshListener(this));
		listView.setOnLoadMoreListener(new MyAskListLoadMoreListener(this));
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		noDataView = (TextView) findViewById(R.id.nodata);
		noAskView = (TextView) findViewById(R.id.no_ask);
		// Tapping the no-data view retries through onClick.
		noDataView.setOnClickListener(this);
		adapter = new AskListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyAskListItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nodata:
			// Hidden before the retry. loadData shows it again if the device is still offline and
			// there is no cache.
			noDataView.setVisibility(View.GONE);
			loadData();
			break;
		case R.id.titleLeft:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * 问答列表项的ViewHolder
	 */
	static class AskListViewHolder {
		TextView askTitle;
		TextView myRequestTitle;
		TextView myRequestDate;
		TextView serviceRequestTitle;
		TextView serviceRequestDate;
		ImageView topLine;
		ImageView bottomLine;
	}

	/**
	 * 问答列表的Adapter
	 */
	class AskListAdapter extends BaseAdapter {

		/**
		 * Items are appended in arrival order and are removed only by clear().
		 */
		private List<Ask> asks = new ArrayList<Ask>();
		/**
		 * itemView and holder are reassigned on every getView call and only hold meaning within
		 * that call.
		 */
		private View itemView;
		private AskListViewHolder holder;

		private AskListAdapter() {
		}

		/**
		 * 清空当前列表
		 */
		public void clear() {
			asks.clear();
			notifyDataSetChanged();
		}

		/**
		 * 添加问答列表数据
		 */
		public void addItems(Ask[] askArray) {
			if (askArray != null) {
				Collections.addAll(asks, askArray);
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return asks.size();
		}

		@Override
		public Object getItem(int index) {
			return asks.get(index);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new AskListViewHolder();
				itemView = View.inflate(MyAskListActivity.this,
						R.layout.my_ask_item, null);
				holder.askTitle = (TextView) itemView
						.findViewById(R.id.ask_title);
				holder.myRequestTitle = (TextView) itemView
						.findViewById(R.id.ask_my_request_title);
				holder.myRequestDate = (TextView) itemView
						.findViewById(R.id.ask_my_request_date);
				holder.serviceRequestTitle = (TextView) itemView
						.findViewById(R.id.ask_service_request_title);
				holder.serviceRequestDate = (TextView) itemView
						.findViewById(R.id.ask_service_request_date);
				holder.topLine = (ImageView) itemView
						.findViewById(R.id.ask_line_image);
				holder.bottomLine = (ImageView) itemView
						.findViewById(R.id.ask_line_image2);
				itemView.setTag(holder);
			} else {
				itemView = convertView;
				holder = (AskListViewHolder) itemView.getTag();
			}

			// Both divider images are decoded and scaled to the screen width on every bind, for
			// new and recycled rows alike.
			holder.topLine.setImageBitmap(BitmapUtil.resizeBitmap(
					ScreenUtil.getScreenWidth(MyAskListActivity.this),
					BitmapFactory.decodeResource(MyAskListActivity.this
							.getResources(),
							R.drawable.coupon_horicontal_line)));
			
			holder.bottomLine.setImageBitmap(BitmapUtil.resizeBitmap(
					ScreenUtil.getScreenWidth(MyAskListActivity.this),
					BitmapFactory.decodeResource(MyAskListActivity.this
							.getResources(),
							R.drawable.coupon_horicontal_line)));

			Ask ask = asks.get(pos);
			// A null entry skips all text setting, so a recycled row keeps what it showed before.
			if (null != ask) {
				if (ask.getNAME() != null) {
					holder.askTitle.setText(ask.getNAME());
				} else {
					holder.askTitle.setText("");
				}

				if (ask.getINFO() != null) {
					holder.myRequestTitle.setText(ask.getINFO());
				} else {
					holder.myRequestTitle.setText("");
				}

				if (ask.getCREATETIME() != null) {
					holder.myRequestDate.setText(ask.getCREATETIME());
				} else {
					holder.myRequestDate.setText("");
				}

				if (ask.getANSWERINFO() != null) {
					// The answer is rendered as HTML. A missing answer shows "无".
					holder.serviceRequestTitle.setText(Html.fromHtml(ask.getANSWERINFO()));
				} else {
					holder.serviceRequestTitle.setText("无");
				}

				// Visibility is set in both branches because recycled rows may carry the opposite
				// state.
				if (ask.getANSWERTIME() != null) {
					holder.serviceRequestDate.setVisibility(View.VISIBLE);
					holder.serviceRequestDate.setText(ask.getANSWERTIME());
				} else {
					holder.serviceRequestDate.setVisibility(View.GONE);
				}
			}

			return itemView;
		}
	}
}
