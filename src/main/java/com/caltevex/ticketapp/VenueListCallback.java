/*
 * Fills the venue's product list from a paged reply. When a pull-to-refresh is pending, the
 * adapter is cleared first so the new page replaces the old rows; otherwise records are appended.
 * onFinish2 stops the refresh spinner, and a failure drops the pending flag and toasts the
 * message.
 */
package com.caltevex.ticketapp;

import java.util.List;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class VenueListCallback implements HttpCallback {

    final VenueDetailActivity activity;

    VenueListCallback(VenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<PagedResult<List<ProductItem>>> result = JSON.parseObject(response.result, new VenueDetailProductsTypeToken(this));

        // VenueRefreshListener sets refreshPending before its request; resetting it here means
        // later loads append instead of clearing again.
        if (activity.refreshPending) {
            activity.refreshPending = false;
            activity.listAdapter.clearProducts();
        }

        List<ProductItem> records = result.getData().getRecords();
        activity.listAdapter.addProducts(records.toArray(new ProductItem[0]));
    }

    @Override
    public void onFinish2() {
        activity.productList.onRefreshComplete();
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        activity.refreshPending = false;
        ToastUtil.show(message);
    }
}
