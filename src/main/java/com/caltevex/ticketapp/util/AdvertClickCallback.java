/*
 * Handles the reply to the advert request. The JSON body is parsed into an ApiResponse of
 * AdvertData. When the data has a nonzero display type and a value, an AdvertisementActivity is
 * started with them and titled with the order-status text for the seat type given at construction.
 * Failure and finish callbacks are empty, so no screen opens on an error.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.AdvertisementActivity;
import com.caltevex.ticketapp.model.AdvertData;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.lidroid.xutils.http.ResponseInfo;

final class AdvertClickCallback implements HttpCallback {

    final Context context;
    final int seatType;

    AdvertClickCallback(Context context, int seatType) {
        this.context = context;
        this.seatType = seatType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> e) {
        // The TypeReference subclass keeps the full generic type, so fastjson can build AdvertData
        // inside the response wrapper.
        ApiResponse<AdvertData> response = JSON.parseObject(e.result, new AdvertResponseHandler(this), new Feature[0]);
        AdvertData data = response.getData();
        if (data == null || data.getShowType() == 0 || data.getValue() == null) {
            return;
        }
        Intent intent = new Intent(context, AdvertisementActivity.class);
        intent.putExtra("showType", "" + data.getShowType());
        intent.putExtra("URL", data.getValue());
        intent.putExtra("title", TicketHelper.getOrderStatusText(seatType));
        context.startActivity(intent);
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {

    }

    @Override
    public void onFinish2() {

    }
}
