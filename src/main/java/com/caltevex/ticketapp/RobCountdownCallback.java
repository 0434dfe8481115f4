/*
 * Fetches the server time for ProductActivityFormer to run the rush ticket countdown. It stores
 * serverDate and subtracts the parsed server time from the product's rob ticket time. A positive
 * difference starts a ProductCountDownTimer with a 1000 interval and shows the countdown text.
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

/**
 * 抢票倒计时回调
 */
class RobCountdownCallback implements HttpCallback {
    final ProductActivityFormer former;

    RobCountdownCallback(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void onSuccess(ResponseInfo<String> httpResponse) {
        // The loading layout is hidden on success and on failure.
        former.loadingLayout.setVisibility(View.GONE);
        ApiResponse<ServerTimeData> apiResponse = JSON.parseObject(httpResponse.result, new RobCountdownType(this));
        ServerTimeData serverTimeData = apiResponse.getData();
        if (serverTimeData != null) {
            // serverDate is kept even when the countdown is not started.
            former.serverDate = serverTimeData.getCurrentDate();
            Long currentTime = TicketHelper.parseDateTime(former.serverDate);
            // productInfo must be non-null. For example, a rob time of 1000000 and a server time
            // of 940000 give 60000, which is passed to the timer.
            former.countDownTime = former.productInfo.getRobTicketTime() - currentTime;
            if (former.countDownTime > 0) {
                // A new timer is created on each success; the earlier countDown is not touched
                // here.
                former.countDown = former.new ProductCountDownTimer(former.countDownTime, 1000);
                former.countDown.start();
                former.countDownsText.setVisibility(View.VISIBLE);
            } else {
                // Zero or a negative difference, meaning the rob time has passed, hides the
                // countdown text.
                former.countDownsText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // A failure starts no timer and shows no message.
        former.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFinish2() {

    }
}
