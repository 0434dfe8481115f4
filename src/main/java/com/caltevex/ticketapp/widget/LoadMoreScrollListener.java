/*
 * Scroll listener behind LoadMoreListView's paging. onScroll records the item total and the last
 * visible index. When scrolling comes to rest with the last item visible and no load under way,
 * onScrollStateChanged marks a load as started, shows the footer and calls the load-more listener.
 * Both events are then passed on to any external scroll listener.
 */
package com.caltevex.ticketapp.widget;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final LoadMoreListView listView;
	/**
	 * The last totalItemCount seen by onScroll; it stays 0 until the first call.
	 */
	private int totalCount;
	
	LoadMoreScrollListener(LoadMoreListView listView){
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!listView.isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// lastVisibleIndex holds the last visible index, so this fires when scrolling
			// stops with the last item visible, e.g. index 19 of 20 items.
			if (listView.lastVisibleIndex == totalCount - 1) {
				// Nothing here clears isLoading, so no second load starts while it stays true.
				listView.isLoading = true;
				listView.showFooter();
				if (listView.loadMoreListener != null) {
					listView.loadMoreListener.onLoadMore();
				}
			}
		}
		listView.lastScrollState = scrollState;
		if (listView.externalScrollListener != null) {
			listView.externalScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalCount = totalItemCount;
		listView.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
		if (listView.scrollViewListener != null) {
			listView.scrollViewListener.onScrolled();
		}
		if (listView.externalScrollListener != null) {
			listView.externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
