/*
 * Loads the short product list into the fragment. A non-empty record array replaces the adapter
 * rows, shows the list and caches the result as JSON. An empty or missing array sets hasCache
 * false and shows the empty view.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ShortProduct;
import com.caltevex.ticketapp.model.ShortProductResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class ShortProductFragmentResponseCallback implements HttpCallback {
    final ShortProductListFragment fragment;

    ShortProductFragmentResponseCallback(ShortProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish2() {
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        // Code 20001 calls the fragment's TimeOut handler instead of toasting the message.
        if (error.getCode() == 20001) {
            fragment.TimeOut();
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<ShortProductResult> result = JSON.parseObject(response.result,
                new ShortProductFragmentTypeToken(this),
                new Feature[0]
        );
        ShortProductResult shortProductResult = result.getData();

        if (shortProductResult != null
                && shortProductResult.getRecords() != null
                && shortProductResult.getRecords().length > 0) {
            ShortProduct[] records = shortProductResult.getRecords();
            // Clearing comes before addProducts so a refresh replaces the rows rather than
            // appending to them.
            fragment.adapter.clear();
            fragment.adapter.addProducts(records);
            fragment.showList();
            // The whole result is serialized back to JSON and stored under "short_product_cache",
            // keeping the last non-empty list in the app's string cache.
            String json = JSON.toJSONString(shortProductResult);
            fragment.app.putCachedString("short_product_cache", json);
            fragment.hasCache = true;
        } else {
            fragment.hasCache = false;
            fragment.showEmpty();
        }
    }
}
