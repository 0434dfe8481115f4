/*
 * Turns the order-list response into screen state for PalaceOrderListActivity, using
 * activity.pageNo to tell a refresh from a load-more. Page 1 replaces the adapter contents, caches
 * the list as JSON and sets hasCache, and an empty or missing first page clears both. Later pages
 * append rows, or, when empty, step pageNo back and switch load-more off. onFailure2 reads
 * hasCache to decide whether the list stays visible after an error, and onFinish2 resets the
 * loading and refresh indicators.
 */
package com.caltevex.ticketapp.palace;

import android.view.View;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderListItem;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class PalaceOrderListCallback implements HttpCallback {

        final PalaceOrderListActivity activity;
        PalaceOrderListCallback(PalaceOrderListActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> raw) {
            // The type token carries the full nested generic type, so fastjson can build
            // ApiResponse<PagedResult<List<OrderListItem>>> from the response body string.
            ApiResponse<PagedResult<List<OrderListItem>>> bizResult = com.alibaba.fastjson.JSON.parseObject(raw.result, new PalaceOrderListTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]);
            PagedResult<List<OrderListItem>> details = bizResult.getData();
            if (details != null && details.getOrdersList()!=null) {
                // Page 1 is a fresh load, so the adapter is cleared before adding rows rather than
                // appended to.
                if (activity.pageNo == 1) {
                    if (details.getOrdersList().size()>0) {
                        // hasCache tells onFailure2 that there is a list worth keeping visible
                        // after a later error.
                        activity.hasCache = true;
                        String detailsListString = com.alibaba.fastjson.JSON.toJSONString(details.getOrdersList());
                        activity.app.putCachedString("palace_activities_Cache_value", detailsListString);
                        activity.noDataView.setVisibility(View.GONE);
                        activity.noOrderView.setVisibility(View.GONE);
                        activity.listView.setVisibility(View.VISIBLE);
                        if (activity.adapter != null) {
                            activity.adapter.clear();
                            activity.adapter.addAll(details.getOrdersList());
                        }
                    } else {
                        activity.noOrderView.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                        // An empty first page wipes the cached JSON and hasCache, so a later
                        // failure shows noDataView instead of stale rows.
                        activity.app.putCachedString("palace_activities_Cache_value", null);
                        activity.hasCache = false;
                    }
                } else {
                    if (details.getOrdersList().size()>0) {
                        activity.noDataView.setVisibility(View.GONE);
                        activity.noDataView.setVisibility(View.GONE);
                        activity.adapter.addAll(details.getOrdersList());
                    }else{
                        activity.noDataView.setVisibility(View.GONE);
                        activity.noDataView.setVisibility(View.GONE);
                        // An empty later page means the end of the list: pageNo 3 returning
                        // nothing goes back to 2, the footer is removed and then re-added so it
                        // appears once, and clearing the listener stops further load-more calls.
                        activity.pageNo-=1;
                        activity.listView.onLoadMoreComplete();
                        activity.listView.removeFooterView(activity.footerView);
                        activity.listView.addFooterView(activity.footerView);
                        activity.listView.setOnLoadMoreListener(null);
                    }
                }
            }else if (activity.pageNo == 1) {
                activity.app.putCachedString("palace_activities_Cache_value", null);
                activity.hasCache = false;
                activity.noOrderView.setVisibility(View.GONE);
                activity.noDataView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void onFinish2() {
            // Both the refresh and the load-more indicators are ended, whichever one started the
            // request.
            activity.loadingLayout.setVisibility(View.GONE);
            activity.listView.onRefreshComplete();
            activity.listView.onLoadMoreComplete();
        }
        
        @Override
        public void onFailure2(ApiError apiError, String errorMessage) {
            // There is no return after checkLogin, so code 20001 also falls through to the toast
            // and error-view branch below.
            if (apiError.getCode()==20001) {
                activity.checkLogin();
            }
            
            // Code 20160218 shows a closing dialog with the server message instead of a toast and
            // leaves the list views untouched.
            if (apiError.getCode()==20160218) {
                activity.loadingLayout.setVisibility(View.GONE);
                activity.showCloseDialog(errorMessage);
            }else {
                ToastUtil.show(errorMessage);
                // Without a cached first page the list is hidden behind noDataView; with one, the
                // rows on screen stay visible.
                if (!activity.hasCache) {
                    activity.noDataView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                }
            }
        }
    }
