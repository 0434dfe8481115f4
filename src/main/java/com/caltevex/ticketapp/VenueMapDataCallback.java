/*
 * Handles the paged product list request of the venue map screen, using the activity's pageNo to
 * tell a first page from a load-more page. A first page clears the adapter and shows the no-data
 * text when nothing comes back. A later page turns canLoadMore off and toasts a no-more-data
 * message when empty. Otherwise the records are appended. A failed later page rolls pageNo back,
 * and every finished request hides the loading layout and ends both the refresh and load-more
 * states of the list.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class VenueMapDataCallback implements HttpCallback {
    final VenueMapActivity activity;

    VenueMapDataCallback(VenueMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<PagedResult<List<ProductItem>>> apiResponse = JSON.parseObject(response.result, new VenueMapDataTypeToken(this), new Feature[0]);
        PagedResult<List<ProductItem>> result = apiResponse.getData();
        // Page 1 comes from pull-to-refresh or retry, which set pageNo to 1, and loading is
        // cleared here.
        if (activity.pageNo == 1) {
            activity.loading = false;
            activity.adapter.clearProducts();
            if (result == null) {
                activity.noDataText.setText(R.string.reqeust_no_data);
                activity.noDataText.setVisibility(View.VISIBLE);
                return;
            }
            if (result.getRecords().size() <= 0) {
                activity.noDataText.setText(R.string.reqeust_no_data);
                activity.noDataText.setVisibility(View.VISIBLE);
                return;
            }

        } else {
            // canLoadMore is cleared for every later page, even one that returns records, until
            // VenueMapLoadMoreListener sets it true again.
            activity.canLoadMore = false;
            if (result == null) {
                ToastUtil.show("已经没有更多数据");
                return;
            }
            if (result.getRecords().size() <= 0) {
                ToastUtil.show("已经没有更多数据");
                return;
            }
        }
        if (activity.pageNo == 1) {
            activity.adapter.clearProducts();
            activity.adapter.addProducts(result.getRecords().toArray(new ProductItem[]{}));
        } else {
            activity.adapter.addProducts(result.getRecords().toArray(new ProductItem[]{}));
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        ToastUtil.show(msg);
        if (activity.pageNo == 1) {
            activity.noDataText.setVisibility(View.VISIBLE);
        } else {
            // Undoes the increment from VenueMapLoadMoreListener. For example, a failed page 3
            // leaves pageNo at 2, so the next load-more asks for page 3 again.
            activity.pageNo--;
        }
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.productList.onRefreshComplete();
        activity.productList.onLoadComplete();
    }
}
