/*
 * Applies a paged film-list response to FragmentFilm. The fragment's pageNo, isRefreshing and
 * isLoadingMore flags decide whether rows are replaced or appended. A non-empty page 1 is cached
 * as JSON under "film_" plus the fragment's type, and hasCache records that a cache exists. An
 * empty load-more page steps pageNo back and stops further paging, and a failure rolls back
 * load-more state. onFinish2 then hides the loading views and ends both pull gestures.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmDetail;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

/**
 * Callback for film list
 */
class FilmListCallback implements HttpCallback {

	private final FragmentFilm fragment;

	FilmListCallback(FragmentFilm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {

		// Parse JSON string result to bean
		ApiResponse<PagedResult<List<FilmDetail>>> apiResponse = com.alibaba.fastjson.JSON.parseObject(response.result, new FilmListTypeToken(this));
		PagedResult<List<FilmDetail>> wrapper = apiResponse.getData();

		//判断数据为空
		if (wrapper != null && (wrapper.getRecords() == null || wrapper.getRecords().size() <= 0) && fragment.pageNo == 1) {
			fragment.noDataView.setVisibility(View.VISIBLE);
			fragment.noDataView.setText("抱歉 该城市暂时没有影片 请选择其它城市");

			if (fragment.adapter != null) {
				fragment.adapter.clear();
			}
		} else if (wrapper != null && wrapper.getRecords() != null) {
			if (wrapper.getRecords().size() > 0) {
				if (fragment.pageNo == 1) {
					// Only page 1 is cached, so loading more pages never overwrites the first-page
					// cache for this type.
					fragment.hasCache = true;
					String cachePar = com.alibaba.fastjson.JSON.toJSONString(wrapper.getRecords());
					fragment.app.putCachedString("film_" + fragment.type , cachePar);
				}

				if(fragment.isRefreshing) {
					fragment.isRefreshing = false;
					if (fragment.adapter != null) {
						fragment.adapter.clear();
					}
				}

				if (fragment.adapter != null) {
					//如果是加载更多则不能清除数据
					if (!fragment.isLoadingMore) {
						fragment.adapter.clear();
					}
					fragment.adapter.addItems(wrapper.getRecords().toArray(new FilmDetail[0]));
				}
			} else if (fragment.isLoadingMore) {
				// This step back leaves pageNo on the last page that returned rows. For example,
				// an empty page 4 sets it back to 3.
				fragment.pageNo--;
				fragment.isLoadingMore = false;
				fragment.listView.onNoMoreData();
				fragment.listView.removeFooterView(fragment.footView);
				fragment.listView.addFooterView(fragment.footView);
				// Removing the load-more listener stops further page requests. Removing the footer
				// before adding it keeps a single copy in the list.
				fragment.listView.setOnLoadMoreListener(null);
			}
		}
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		// A failed refresh ends too, so the next load-more appends instead of clearing the list.
		fragment.isRefreshing = false;
		// Only load-more requests past page 1 are rolled back. For example, a failed page 3 leaves
		// pageNo at 2.
		if (fragment.isLoadingMore && fragment.pageNo > 1) {
			fragment.pageNo--;
			fragment.isLoadingMore = false;
		}
		ToastUtil.show(msg);
		if (!fragment.hasCache) {
			fragment.noDataView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish2() {
		// The no-data view that an empty first page or a failure showed stays while the list is empty.
		if (fragment.adapter.getCount() > 0) fragment.noDataView.setVisibility(View.GONE);
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.listView.onRefreshComplete();
		fragment.listView.onLoadMoreComplete();
	}
}
