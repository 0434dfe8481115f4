/*
 * Loads the product list shown on the venue detail screen. Each successful response replaces the
 * activity's list adapter with a new ProductAdapter, adds the returned records to it and attaches
 * it to the list. Errors show the server message as a toast, and the loading layout is hidden once
 * the request finishes either way.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.adapter.ProductAdapter;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class VenueDetailProductsCallback implements HttpCallback {
    final VenueDetailActivity activity;

    VenueDetailProductsCallback(VenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<PagedResult<List<ProductItem>>> apiResponse = JSON.parseObject(response.result, new VenueDetailProductsTypeToken2(this), new Feature[0]);
        PagedResult<List<ProductItem>> result = apiResponse.getData();

        // A fresh adapter is built on every success, so earlier products are dropped. With no
        // data, the list still gets an empty adapter.
        activity.listAdapter = new ProductAdapter(activity.context, false, activity.application.productImageOptions);
        if (result != null) {
            activity.listAdapter.addProducts(result.getRecords().toArray(new ProductItem[]{}));
        }
        activity.productList.setAdapter(activity.listAdapter);
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
