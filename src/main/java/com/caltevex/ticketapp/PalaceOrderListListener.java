/*
 * Applies one page of palace orders from the server to PalaceOrderListFragment, using the
 * fragment's pageNo to decide whether to replace or append. Page 1 replaces the adapter contents
 * and caches the list as JSON under a fixed key; if it is empty, the cache is cleared and the
 * no-order layout is shown. Later pages append, and an empty later page rolls pageNo back and ends
 * load-more. Failures set loadSucceeded to false and react by error code, and onFinish2 hides the
 * loading layout and ends both the refresh and load-more indicators.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.OrderListItem;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class PalaceOrderListListener implements HttpCallback {
    final PalaceOrderListFragment fragment;
    /**
     * Set by the caller. On error 20160218, 0 defers the message dialog until the fragment is
     * visible, and 1 shows it at once.
     */
    final int type;

    PalaceOrderListListener(PalaceOrderListFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<PagedResult<List<OrderListItem>>> apiResult = JSON.parseObject(response.result, new PalaceOrderListRequest(this));
        PagedResult<List<OrderListItem>> result = apiResult.getData();
        if (result != null && result.getOrdersList() != null) {
            fragment.loadSucceeded = true;
            if (fragment.pageNo == 1) {
                if (result.getOrdersList().size() > 0) {
                    fragment.hasCache = true;
                    // Only page 1 is written to the cache, so the cached list never holds rows
                    // from later pages.
                    String cache = JSON.toJSONString(result.getOrdersList());
                    fragment.app.putCachedString("palace_activities_Cache_value", cache);
                    fragment.noDataLayout.setVisibility(View.GONE);
                    fragment.noOrderLayout.setVisibility(View.GONE);
                    fragment.orderListView.setVisibility(View.VISIBLE);
                    if (fragment.orderAdapter != null) {
                        fragment.orderAdapter.clear();
                        fragment.orderAdapter.addAll(result.getOrdersList());
                    }
                } else {
                    fragment.noOrderLayout.setVisibility(View.VISIBLE);
                    fragment.orderListView.setVisibility(View.GONE);
                    fragment.app.putCachedString("palace_activities_Cache_value", null);
                    fragment.hasCache = false;
                }
            } else {
                if (result.getOrdersList().size() > 0) {
                    fragment.noDataLayout.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.GONE);
                    fragment.orderAdapter.addAll(result.getOrdersList());
                } else {
                    fragment.noDataLayout.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.GONE);
                    // Example: a request for page 3 that returns no rows sets pageNo back to 2,
                    // the last page that had rows.
                    fragment.pageNo--;
                    fragment.orderListView.onNoMoreData();
                    // The footer is removed before it is added, so it appears only once even if
                    // this branch runs again.
                    fragment.orderListView.removeFooterView(fragment.footView);
                    fragment.orderListView.addFooterView(fragment.footView);
                    // Clearing the load-more listener stops further page requests until a new
                    // listener is set.
                    fragment.orderListView.setOnLoadMoreListener(null);
                }
            }
        } else {
            fragment.app.putCachedString("palace_activities_Cache_value", null);
            fragment.hasCache = false;
            fragment.noOrderLayout.setVisibility(View.GONE);
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.orderListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        fragment.loadSucceeded = false;
        if (error.getCode() == 20001) {
            fragment.TimeOut();
        }
        // This check is not an else of the 20001 check. Code 20001 therefore runs TimeOut and then
        // also falls into the toast branch below.
        if (error.getCode() == 20160218) {
            fragment.loadingLayout.setVisibility(View.GONE);
            if (type == 0) {
                fragment.setVisibleCallback(new PalaceOrderRetryCallback(this, message));
            } else if (type == 1) {
                fragment.showMessageDialog(message);
            }
        } else {
            ToastUtil.show(message);
            // While a cached list is still showing, an error only toasts. Without a cache, the
            // no-data layout replaces the list.
            if (!fragment.hasCache) {
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.orderListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFinish2() {
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.orderListView.onRefreshComplete();
        fragment.orderListView.onLoadMoreComplete();
    }
}
