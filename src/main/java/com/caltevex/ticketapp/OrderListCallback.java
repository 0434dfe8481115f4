/*
 * Applies a paged order-list response to FilmOrderListFragment. Page 1 replaces the adapter rows
 * and caches the records as JSON under film_order_list; an empty page 1 caches an empty string.
 * Later pages append. An empty load-more page steps pageNo back and stops further paging. Failures
 * other than code 20001 show the no-data layout when there is no cache, and onFinish hides the
 * loading views.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmOrderSummary;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

/**
 * Callback for load order list
 */
class OrderListCallback implements XUtilsCallback {

	private final FilmOrderListFragment fragment;

	OrderListCallback(FilmOrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {

		// Parse JSON string result to bean
		ApiResponse<PagedResult<List<FilmOrderSummary>>> apiResponse = com.alibaba.fastjson.JSON.parseObject(result, new OrderListTypeToken(this));
		PagedResult<List<FilmOrderSummary>> wrapper = apiResponse.getData();

		// Null data, null records and an empty record list are all handled as one empty page.
		if (wrapper == null || wrapper.getRecords() == null || wrapper.getRecords().size() <= 0) {

			if (fragment.pageNo == 1) {
				fragment.noOrderLayout.setVisibility(View.VISIBLE);
				YongLeApplication.getInstance().putCachedString("film_order_list", "");
				fragment.adapter.clear();
			}

			// An empty load-more page undoes the page step and drops the load-more listener.
			// Removing the footer before adding it keeps exactly one copy.
			if (fragment.isLoadingMore) {
				fragment.pageNo--;
				fragment.isLoadingMore = false;
				fragment.listView.onNoMoreData();
				fragment.listView.removeFooterView(fragment.footView);
				fragment.listView.addFooterView(fragment.footView);
				fragment.listView.setOnLoadMoreListener(null);
			}
		} else {

			if (fragment.pageNo == 1) {
				String cachePar = com.alibaba.fastjson.JSON.toJSONString(wrapper.getRecords());
				YongLeApplication.getInstance().putCachedString("film_order_list", cachePar);
				fragment.adapter.clear();
			}
			fragment.adapter.addOrders(wrapper.getRecords().toArray(new FilmOrderSummary[0]));
			fragment.noOrderLayout.setVisibility(View.GONE);
		}
		// This check uses the adapter's total count, so an empty later page still keeps earlier
		// rows visible.
		if (fragment.adapter.getCount() > 0) {
			fragment.listView.setVisibility(View.VISIBLE);
		} else {
			fragment.noDataLayout.setVisibility(View.GONE);
		}
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ApiError error, String msg) {
		// Code 20001 skips this branch, so the layouts are left as they were.
		if (error.getCode() != 20001) {
			if (!fragment.hasCache) {
				fragment.noDataLayout.setVisibility(View.VISIBLE);
			}
			LogUtils.debug("message==" + msg);
		}
	}

	@Override
	public void onFinish() {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.listView.onRefreshComplete();
		fragment.listView.onLoadMoreComplete();
	}
}
