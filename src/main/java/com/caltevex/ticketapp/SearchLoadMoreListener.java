/*
 * Load-more handler for SearchLikeActivity's list. It raises pageNo by one and then requests that
 * page for the current keyword; SearchResultCallback treats any pageNo other than 1 as an append.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.LoadMoreListView;

class SearchLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
   final SearchLikeActivity activity;

   SearchLoadMoreListener(SearchLikeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadMore() {
      SearchLikeActivity searchActivity = this.activity;
      searchActivity.pageNo = searchActivity.pageNo + 1;
      this.activity.requestSearchList(this.activity.keyword);
   }
}
