/*
 * Shows one product category as a paged, pull-to-refresh list. On view creation it reads the
 * category and sort from the arguments, shows the cached JSON stored under "Ranking_" plus the
 * category id, then requests page 1. Refresh, load-more and Observable updates all change pageNo
 * and the isRefreshing/isLoadingMore flags and then go through loadPage, which either builds a
 * request or, offline, undoes the page step and ends the list's spinners. ProductListCallback2
 * receives this fragment and the request for the reply, so these fields are shared with it.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.adapter.ProductAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ProductFilter;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.model.ProductListRequest;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;
import com.caltevex.ticketapp.wrapper.HeaderWrapperAdapter;

import java.util.Observable;

/**
 * Needs "ID" and "sort_type" in its arguments; both are read with getInt in onViewCreated.
 */
public class FragmentProduct extends FragmentProductBase implements
	PullRefreshAndLoadMoreListView.LoadMoreListener,PullToRefreshListView.RefreshListener{

	ProductAdapter productAdapter;
	PullRefreshAndLoadMoreListView listView;
	RelativeLayout loadingLayout;
	RelativeLayout noDataLayout;
	TextView noDataText;
    /**站点Id*/
	private int siteId;

	YongLeApplication app;

	View footerView;
	/**
	 * Set only when cached JSON was shown; it hides the loading overlay and the no-data view.
	 */
	boolean hasCachedData = false;
	/**
	 * Set to true before each page-1 request; loadPage clears it when offline.
	 */
	boolean isRefreshing = false;
	boolean isLoadingMore = false;

	private int categoryId;
	/**
	 * 1-based page number; pageSize gives 10 items per page.
	 */
	int pageNo = 1;
	private int pageSize = 10;
	private int sortType = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Footer inflated without a parent so it can be detached on refresh and load-more.
		footerView = inflater.inflate(R.layout.list_foot_view, null);
		return inflater.inflate(R.layout.list_base, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		app = (YongLeApplication) getActivity().getApplication();

		// Category and sort come straight from the fragment's arguments; absent keys give 0.
		categoryId = getArguments().getInt("ID");
        sortType = getArguments().getInt("sort_type");

		listView = (PullRefreshAndLoadMoreListView) view
				.findViewById(R.id.lv);
		loadingLayout = (RelativeLayout) view
				.findViewById(R.id.rl_loading);
		noDataLayout = (RelativeLayout) view.findViewById(R.id.nodata);
		noDataText = (TextView) view.findViewById(R.id.txtNotData);
		noDataLayout.setOnClickListener(new ProductRefreshClickListener(this));

		productAdapter = new ProductAdapter(getActivity(), true,app.productImageOptions);
		HeaderWrapperAdapter headerWrapperAdapter = new HeaderWrapperAdapter(productAdapter);
		headerWrapperAdapter.setListView(listView);
		listView.setAdapter(headerWrapperAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(new ProductItemClickListener(this));

		// Cached products are added to the adapter before the network request, so the list is
		// filled even offline.
		String json = app.getCachedString("Ranking_"
				+ categoryId);
		if (!TextUtils.isEmpty(json)) {
			hasCachedData = true;
			ProductItem[] items = com.alibaba.fastjson.JSON.parseObject(json, ProductItem[].class);
			productAdapter.addProducts(items);
		}
		// The first load is a refresh of page 1.
		isRefreshing = true;
		pageNo = 1;
		loadPage();
	}

	/**
	 * Gives the list a 42dp bottom margin while more items load.
	 */
	private void addBottomMargin() {
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.setMargins(0, 0, 0, ScreenUtil.dip2px(getActivity(), 42));
		listView.setLayoutParams(params);
	}

	/**
	 * Resets the list's bottom margin to zero.
	 */
	final void clearBottomMargin() {
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.setMargins(0, 0, 0, 0);
		listView.setLayoutParams(params);
	}

	/**
	 * Reacts to the observed filter: a ProductFilter sets a new sort type, a null value keeps the
	 * current one, and either reloads from page 1. Other data types are ignored, and nothing runs
	 * while the fragment is detached.
	 */
	@Override
	public void update(Observable observable, Object data) {
    // Activity not ready
    if (!isAdded()) return;

		if (data != null) {
			if (data instanceof ProductFilter) {

				sortType = ((ProductFilter) data).getFilterId();
				isRefreshing = true;
				pageNo = 1;
				loadPage();
			}
		} else {

			isRefreshing = true;
			pageNo = 1;
			loadPage();
		}
	}

    /**
     * 根据网络环境请求数据或显示无数据页面
     */
	final void loadPage() {
		// Online, the site id is read from the host at each call and a request is built from the
		// current page, size, category and sort.
		if (NetworkUtil.isNetworkConnected(getActivity())) {
			siteId = app.getHostInt("SiteID");
			ProductListRequest request = new ProductListRequest();
			request.setPage_no(pageNo);
			request.setPage_size(pageSize);
			request.setSite_id(siteId);
			request.setProduct_category_id(categoryId);
			request.setSort_type(sortType);

			requestProducts(request);
		} else {
			// Offline, a failed load-more rolls the page back, e.g. from 3 to 2, so the next
			// attempt asks for the same page.
			if (isLoadingMore && pageNo > 1) {
				pageNo = pageNo - 1;
			}
			isRefreshing = false;
			isLoadingMore = false;
			ToastUtil.show(R.string.checknetwork);
			listView.onRefreshComplete();
			listView.onLoadComplete();
			// The no-data view appears only when no cached list is on screen.
			if (!hasCachedData) {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 异步请求商品列表信息
	 */
	private void requestProducts(ProductListRequest request) {
		// The full-screen loading view is shown only when no cached data is visible.
		if (!hasCachedData) {
			loadingLayout.setVisibility(View.VISIBLE);
		}

		RequestParams params = new RequestParams();
		// Unset values are sent as empty parameters: site id -1 and category, time range or sort 0
		// give an empty string, e.g. category 0 sends "product_category_id=".
		params.addQueryStringParameter("site_id", (request.getSite_id() == -1 ? ""
				: request.getSite_id())
				+ "");
		params.addQueryStringParameter("product_category_id", (request
				.getProduct_category_id() == 0 ? ""
				: request.getProduct_category_id())
				+ "");
		params.addQueryStringParameter("time_range", (request.getTime_range() == 0 ? ""
				: request.getTime_range())
				+ "");
		params.addQueryStringParameter("sort_type",
				(request.getSort_type() == 0 ? ""
						: request.getSort_type())
						+ "");
		params.addQueryStringParameter("page_size", request.getPage_size() + "");
		params.addQueryStringParameter("page_no", request.getPage_no() + "");
		params.addQueryStringParameter("nc", "300");

		// ProductListCallback2 gets the request so it can tell which page the reply belongs to.
		HttpManager.get(ApiUrls.productsQueryUrl,
                params, new ProductListCallback2(this, request));
	}

	@Override
	public void onLoadMore() {

		// Advances one page; loadPage steps it back if there is no network.
		pageNo = pageNo +1;
		isLoadingMore = true;
		// The footer is removed before the margin is added.
		listView.removeFooterView(footerView);
		addBottomMargin();
		loadPage();
	}

	@Override
	public void onRefresh() {
		// when doing refresh, remove the foot layout
        listView.removeFooterView(footerView);
        // Re-registers the load-more listener for this fragment before page 1 is requested again.
        listView.setOnLoadMoreListener(FragmentProduct.this);
		isRefreshing = true;
		pageNo = 1;
		loadPage();
	}
}
