/*
 * Handles another order reply for BDFilmOrderSeatDetailActivity, parsed through
 * OrderPayResultType. A successful operation sets result code 2 and finishes the activity.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderPayCallback implements HttpCallback
{
    final BDFilmOrderSeatDetailActivity activity;

    OrderPayCallback(BDFilmOrderSeatDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response)
    {
        ApiResponse<OperationResult> result = JSON.parseObject(response.result, new OrderPayResultType(this));
        OperationResult data = result.getData();
        if(data!=null){
            if(data.getIsSuccess()){
                activity.setResult(2);
                activity.finish();
            }
            // The message from the data is toasted after either outcome. When the data is null,
            // the reply gives no feedback.
            ToastUtil.showToast(data.getMessage());
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg)
    {
        // Code 20001 additionally opens the login dialog, and the failure message is toasted
        // either way. onFinish2 does nothing.
        if (error.getCode() == 20001)
        {
            //需要登录
            activity.showLoginDialog();
        }

        ToastUtil.showToast(msg);
    }

    @Override
    public void onFinish2()
    {
    }
}
