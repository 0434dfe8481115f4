/*
 * Parses a paged product-list reply for the newer calendar screen and appends its records to the
 * adapter. However the request ends, onFinish2 closes the loading dialog and the list's load-more
 * footer.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

import java.util.List;

// 日历票品列表请求响应类
class CalendarNewRequestCallback implements HttpCallback {
    final CalendarNewActivity activity;

    CalendarNewRequestCallback(CalendarNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The CalendarNewResultType instance carries the full generic type, so fastjson can build
        // the nested ApiResponse, PagedResult and ProductItem list.
        ApiResponse<PagedResult<List<ProductItem>>> result = (ApiResponse) JSON.parseObject(response.result, new CalendarNewResultType(this), new Feature[0]);
        PagedResult<List<ProductItem>> data = result.getData();
        // An empty first page means the day has no tickets at all, while an empty later page means
        // paging has run out. Each case shows its own toast and adds nothing to the list.
        if (this.activity.pageParams.getPage_no() <= 1) {
            if (data == null || data.getRecords() == null || data.getRecords().size() <= 0) {
                ToastUtil.show(R.string.no_more_ticket);
                return;
            }
        } else if (data == null || data.getRecords() == null || data.getRecords().size() <= 0) {
            ToastUtil.show(R.string.no_more_products);
            return;
        }
        // Records are appended to what the adapter already holds, so a page-2 reply extends the
        // page-1 list rather than replacing it.
        this.activity.productAdapter.addProducts(data.getRecords().toArray(new ProductItem[0]));
    }

    @Override
    public void onFailure2(ApiError error, String errorText) {
        ToastUtil.show(errorText);
    }

    @Override
    public void onFinish2() {
        // This runs after success and failure alike, so neither the dialog nor the footer is left
        // open.
        DialogUtils.dismissDialog(this.activity.loadingDialog);
        this.activity.productListView.finishLoading();
    }
}
