/*
 * Handles one page of the order list, sharing pageNo, loadingMore and the cache with
 * OrderListFragment. Page 1 replaces the adapter contents and caches the records as JSON with the
 * server timestamp; later pages are appended. An empty later page during load-more rolls pageNo
 * back and turns load-more off. Failures undo a load-more page and send code 20001 to the
 * fragment's TimeOut. onFinish ends the loading view and both list indicators.
 */
package com.caltevex.ticketapp;

import java.util.List;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSummary;
import com.caltevex.ticketapp.model.PagedResult;

class OrderListCallback2 implements XUtilsCallback {

    final OrderListFragment fragment;

    OrderListCallback2(OrderListFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onSuccess(String result) {

        ApiResponse<PagedResult<List<OrderSummary>>> response = JSON.parseObject(result,
                                                                    new OrderListTypeToken2(this));

        String timestamp = response.getResult().getTimestamp();
        PagedResult<List<OrderSummary>> pagedResult = response.getData();

        // With a null page or null records, nothing on screen or in the cache changes.
        if (pagedResult != null && pagedResult.getRecords() != null) {

            if (pagedResult.getRecords().size() <= 0) {
                // An empty first page blanks the cached "order_list" and "timestamp" and clears
                // the adapter, so no earlier rows remain.
                if (fragment.pageNo == 1) {

                    fragment.noOrderView.setVisibility(View.VISIBLE);
                    fragment.app.putCachedString("order_list", "");
                    fragment.app.putCachedString("timestamp", "");
                    fragment.adapter.clearItems();

                } else {

                    // An empty later page steps pageNo back to the last page that had records, so
                    // an empty page 4 returns pageNo to 3. It then marks the list as having no
                    // more data and clears the load-more listener.
                    if (fragment.loadingMore) {
                        fragment.loadingMore = false;
                        fragment.pageNo--;

                        fragment.listView.onNoMoreData();
                        // Removing before adding keeps a single copy of the footer at the end of
                        // the list.
                        fragment.listView.removeFooterView(fragment.footerView);
                        fragment.listView.addFooterView(fragment.footerView);
                        fragment.listView.setOnLoadMoreListener(null);
                    }

                }

            } else {

                fragment.noOrderView.setVisibility(View.GONE);
                if (fragment.pageNo == 1) {
                    // Only page 1 is cached, as the JSON array of its records plus the server
                    // timestamp. Appended pages are not cached.
                    String orderListJson = JSON
                            .toJSONString(pagedResult.getRecords());
                    fragment.app.putCachedString("order_list", orderListJson);
                    fragment.app.putCachedString("timestamp", timestamp);
                    // toArray with an empty OrderSummary array lets the list allocate a typed
                    // array of the right size. Both branches hand the timestamp over with the
                    // records.
                    fragment.adapter.setItems(
                                              pagedResult
                                                      .getRecords()
                                                      .toArray(
                                                               new OrderSummary[0]), timestamp);
                } else {

                    fragment.adapter.addItems(
                                              pagedResult
                                                      .getRecords()
                                                      .toArray(
                                                               new OrderSummary[0]), timestamp);

                }
            }

        }

    }

    @Override
    public void onFailure(ApiError error, String failureMsg) {
        // A failed load-more is undone like an empty one, so pageNo stays at the last loaded page.
        // A failed page-1 load leaves pageNo alone.
        if (fragment.loadingMore && fragment.pageNo > 1) {
            fragment.loadingMore = false;
            fragment.pageNo--;
        }
        // A failure without an ApiError passes through with no action; only code 20001 reaches
        // TimeOut.
        if (error != null && error.getCode() == 20001) {

            fragment.TimeOut();

        }

    }

    @Override
    public void onFinish() {

        // Resets the loading view and both pull indicators whatever the outcome of the request.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.listView.onRefreshComplete();
        fragment.listView.onLoadMoreComplete();

    }

}
