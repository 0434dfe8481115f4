/*
 * Starts the product's sale countdown from the server clock. The body is parsed through
 * RobTimeRequest, and the server date is saved on ProductActivity and parsed to milliseconds. The
 * gap to the product's rob ticket time then decides whether a countdown runs or the buttons
 * refresh at once. The failure and finish callbacks are empty.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ServerTimeData;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.TicketHelper;

class RobTimeListener implements HttpCallback {
    final ProductActivity activity;

    RobTimeListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        activity.loadingView.setVisibility(View.GONE);
        ApiResponse<ServerTimeData> apiResponse = JSON.parseObject(response.result, new RobTimeRequest(this));
        ServerTimeData timeData = apiResponse.getData();
        if (timeData != null) {
            activity.serverDate = timeData.getCurrentDate();
            Long serverTimeMillis = TicketHelper.parseDateTime(activity.serverDate);
            Long robTicketTime = activity.productSaleInfo.getRobTicketTime();
            // Example: a rob time of 1,000,000 ms and a server time of 940,000 ms give 60,000, a
            // one-minute countdown that ticks every 1000 ms. A gap of 0 or less skips the timer.
            activity.countDownMillis = robTicketTime - serverTimeMillis;
            if (activity.countDownMillis > 0) {
                activity.productCountDown = activity.new ProductCountDownTimer(activity.countDownMillis, 1000);
                activity.productCountDown.start();
                activity.countDownText.setVisibility(View.VISIBLE);
            } else {
                activity.countDownText.setVisibility(View.GONE);
                activity.refreshButtons();
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {

    }

    @Override
    public void onFinish2() {

    }
}
