/*
 * Handles the reply to an order cancel request by parsing it into ApiResponse<OrderDetail2> and,
 * when the result code is 0, updating the detail screen's layouts and flags. On error code 20001
 * it marks a retry and asks the activity to check login.
 */
package com.caltevex.ticketapp.palace;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderDetail2;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class CancelOrderCallback implements HttpCallback
{
    final PalaceOrderDetailActivity activity;

    CancelOrderCallback(PalaceOrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response)
    {
        ApiResponse<OrderDetail2> apiResponse = JSON.parseObject(
                response.result, new CancelOrderResponseHandler(this), new Feature[0]);

        // Only code 0 counts as success here; any other code that reaches this path leaves the
        // screen unchanged.
        int code = apiResponse.getResult().getCode();

        if (code == 0)
        {
            ToastUtil.show("订单取消成功");

            activity.payLayout.setVisibility(android.view.View.VISIBLE);
            activity.bottomLayout.setVisibility(android.view.View.GONE);

            activity.finishRelatedActivities();

            activity.canDelete = true;
        }
    }

    @Override
    public void onFailure2(ApiError error, String message)
    {
        // retryCancel is set before the login; the message below is toasted for every error
        // code, including 20001.
        if (error.getCode() == 20001)
        {
            activity.retryCancel = true;
            activity.checkLogin();
        }

        ToastUtil.show(message);
    }

    @Override
    public void onFinish2()
    {
        // Nothing runs when the request finishes, because the success and failure paths above do
        // all of the view work.
        return;
    }
}
