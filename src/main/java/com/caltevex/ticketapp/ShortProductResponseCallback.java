/*
 * Fills ShortProductListActivity from the short product response, like the fragment callback. Here
 * code 20001 opens a login dialog and a tip replaces the empty view. Non-empty records replace the
 * adapter rows, show the list and are cached as JSON; otherwise the tip is shown.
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

class ShortProductResponseCallback implements HttpCallback {
    final ShortProductListActivity activity;

    ShortProductResponseCallback(ShortProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish2() {
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<ShortProductResult> result = JSON.parseObject(response.result,
                new ShortProductTypeToken(this),
                new Feature[0]
        );
        ShortProductResult shortProductResult = result.getData();

        if (shortProductResult != null
                && shortProductResult.getRecords() != null
                && shortProductResult.getRecords().length > 0) {
            ShortProduct[] records = shortProductResult.getRecords();
            // Clearing first means a refresh replaces the earlier rows instead of adding to them.
            activity.adapter.clear();
            activity.adapter.addProducts(records);
            activity.showList();
            String json = JSON.toJSONString(shortProductResult);
            activity.app.putCachedString("short_product_cache", json);
            activity.hasCache = true;
        } else {
            // A present but zero-length record array writes an empty string to
            // "short_product_cache", replacing any earlier JSON. A null result or null array
            // leaves the cache as it was.
            if (shortProductResult != null
                    && shortProductResult.getRecords() != null
                    && shortProductResult.getRecords().length == 0) {
                activity.app.putCachedString("short_product_cache", "");
                activity.hasCache = true;
            }
            // Whichever branch ran above, hasCache ends false whenever there are no records.
            activity.hasCache = false;
            activity.showTip();
        }
    }
}
