/*
 * Paged list of promotion highlights with pull-to-refresh and load-more. Highlights cached as JSON
 * under WONDERFUL_CACHE are shown at once, and then page 1 is always requested. pageNo,
 * refreshing, loadingMore and fromCache are the state shared between loadData and
 * WonderfulListCallback, which receives this fragment. When offline, loadData rolls back the page
 * counter, stops both list spinners and shows the no-data panel only if nothing came from the
 * cache.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.adapter.WonderfulAdapter;
import com.caltevex.ticketapp.wrapper.HeaderWrapperAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.Highlight;
import com.caltevex.ticketapp.model.Page;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

public class FragmentWonderful extends FragmentBase
		implements PullRefreshAndLoadMoreListView.LoadMoreListener, PullToRefreshListView.RefreshListener {
	RelativeLayout loadingLayout;
	public static final String WONDERFUL_CACHE = "wonderful_activities_Cache_value";
	RelativeLayout noDataLayout;
	WonderfulAdapter adapter;
	PullRefreshAndLoadMoreListView listView;
	View footerView;
	/**
	 * Page numbers start at 1; onLoadMore increments it before requesting, and onRefresh resets it
	 * to 1.
	 */
	int pageNo = 1;
	YongLeApplication app;
	/**
	 * Set once cached items are shown; it suppresses the loading overlay and the offline no-data
	 * panel.
	 */
	boolean fromCache = false;
	boolean refreshing = false;
	boolean loadingMore = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; it is removed from the list before each load starts.
		footerView = inflater.inflate(R.layout.list_foot_view, null);
		return inflater.inflate(R.layout.fragment_wonderful, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		app = (YongLeApplication)getActivity().getApplication();
		listView = (PullRefreshAndLoadMoreListView)view.findViewById(R.id.wonderful_listview);
		TextView title = (TextView)view.findViewById(R.id.wonTitle);
		loadingLayout = (RelativeLayout)view.findViewById(R.id.won_loading);
		noDataLayout = (RelativeLayout) view.findViewById(R.id.won_nodata);
		noDataLayout.setOnClickListener(new WonderfulCloseClickListener(this));
		title.setText("活动专区");
		adapter = new WonderfulAdapter(getActivity(), app.homeImageOptions);
		HeaderWrapperAdapter headerAdapter = new HeaderWrapperAdapter(adapter);
		headerAdapter.setListView(listView);
		listView.setAdapter(headerAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(new WonderfulItemClickListener(this));
		String cache = app.getCachedString(WONDERFUL_CACHE);
		if(!TextUtils.isEmpty(cache)){
			fromCache = true;
			// Cached items fill the adapter before the network request, so the list is not blank
			// while loading.
			Highlight[] highlights = JSON.parseObject(cache, Highlight[].class);
			adapter.addItems(highlights);
		}
		// The first load is flagged as a refresh of page 1.
		refreshing = true;
		pageNo=1;
		loadData();
	}
	final void loadData(){
		if(NetworkUtil.isNetworkConnected(getActivity())){
			Page page = new Page();
			page.setPageNo(pageNo);
			requestPage(page);

		}else {
			ToastUtil.show(R.string.checknetwork);
			// Undoes the increment from onLoadMore, so that, for example, a failed request for
			// page 3 leaves pageNo at 2 and the next load-more asks for page 3 again; page 1 is
			// never decremented.
			if(loadingMore && pageNo > 1)
				pageNo--;
			loadingMore = false;
			refreshing = false;
			// Both completions are called whichever gesture started the load, so neither spinner
			// is left running.
			listView.onRefreshComplete();
			listView.onLoadComplete();
			if(!fromCache)
				noDataLayout.setVisibility(View.VISIBLE);
		}
	}
	private void requestPage(Page page) {
		if(!fromCache){
			loadingLayout.setVisibility(View.VISIBLE);
		}
		RequestParams rp = new RequestParams();
		// The page number is sent as a string query parameter.
		rp.addQueryStringParameter("page_no", "" + page.getPageNo());
		rp.addQueryStringParameter("nc", "300");
		// The response is handled in WonderfulListCallback, which holds this fragment.
		HttpManager.get(ApiUrls.promotionLinkUrl, rp, new WonderfulListCallback(this));
	}
	@Override
	public void onLoadMore() {
		pageNo++;
		loadingMore = true;
		//开始加载更多
		listView.removeFooterView(footerView);
		loadData();
		
	}
	@Override
	public void onRefresh()  {
		pageNo = 1;
		refreshing  = true;
		listView.removeFooterView(footerView);
		// Registers load-more again, so that paging is active after a refresh.
		listView.setOnLoadMoreListener(this);
		loadData();
	}

}
