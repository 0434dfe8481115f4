/*
 * Applies one page of product search results to SearchLikeActivity. The activity's pageNo picks
 * the mode: page 1 replaces the list and later pages append to it. SearchLoadMoreListener raises
 * pageNo before each load-more request. When the first page comes back empty, the search box is
 * shown again with focus, a fixed toast appears, initData runs and the keyboard opens after a
 * delay. A failure only toasts the server message.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class SearchResultCallback implements HttpCallback {
   final SearchLikeActivity activity;

   SearchResultCallback(SearchLikeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure2(ApiError error, String message) {
      ToastUtil.show(message);
   }

   @Override
   public void onFinish2() {
      this.activity.loadingLayout.setVisibility(View.GONE);
      // For any page after the first, the list's loading state ends here, after both success and
      // failure.
      if(this.activity.pageNo != 1) {
         this.activity.searchListView.finishLoading();
      }

   }

   @Override
   public void onSuccess(ResponseInfo<String> response) {
      PagedResult<List<ProductItem>> result = JSON.parseObject(response.result, new SearchResultToken(this), new Feature[0]).getData();
      // Pages after 1 append; on page 1, a null record list matches neither branch and leaves the
      // screen as it was.
      if(this.activity.pageNo != 1) {
         this.activity.searchListView.setVisibility(View.VISIBLE);
         if(result.getRecords() != null && result.getRecords().size() > 0) {
            this.activity.searchAdapter.addProducts(result.getRecords().toArray(new ProductItem[0]));
         } else {
            // An empty later page adds footView below the list instead of any rows.
            this.activity.searchListView.addFooterView(this.activity.footView);
         }
      } else if(result.getRecords() != null) {
         if(result.getRecords().size() == 0) {
            this.activity.searchView.setVisibility(View.VISIBLE);
            this.activity.searchEdit.setFocusable(true);
            this.activity.searchEdit.setFocusableInTouchMode(true);
            this.activity.searchEdit.requestFocus();
            InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            ToastUtil.show("没有搜索到您指定的关键词");
            this.activity.initData();
            this.activity.showKeyboardDelayed();
         } else {
            this.activity.searchListView.setVisibility(View.VISIBLE);
            // Clearing first keeps a new first page from stacking onto rows from an earlier
            // search.
            this.activity.searchAdapter.clearProducts();
            this.activity.searchAdapter.addProducts(result.getRecords().toArray(new ProductItem[0]));
         }
      }

   }
}
