/*
 * Serves as the callback for postOrderInfo: it parses a successful body into an order-data
 * envelope and reads its data, while its finish and failure handlers do nothing.
 */
package com.caltevex.ticketapp.net;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderData;

final class EmptyHttpCallback implements HttpCallback {

    public EmptyHttpCallback() {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The type reference keeps the full generic type, so fastjson builds OrderData for the
        // data field rather than a plain map.
        ApiResponse<OrderData> response = com.alibaba.fastjson.JSON.parseObject(responseInfo.result, new OrderResultTypeRef(this));
        OrderData data = response.getData();
        if (data != null) {

        }
    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onFailure2(ApiError error, String msg) {

    }

}
