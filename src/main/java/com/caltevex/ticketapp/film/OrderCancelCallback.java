/*
 * Handles an order reply for BDFilmOrderSeatDetailActivity. It parses the data as an
 * OperationResult, and when that reports success it sets result code 2 and finishes the activity.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderCancelCallback implements HttpCallback
{
    final BDFilmOrderSeatDetailActivity activity;

    OrderCancelCallback(BDFilmOrderSeatDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response)
    {
        ApiResponse<OperationResult> result = JSON.parseObject(response.result, new OrderCancelResultType(this));
        OperationResult data = result.getData();
        if(data!=null){
            if(data.getIsSuccess()){
                activity.setResult(2);
                activity.finish();
            }
            // The server's message is shown whether or not the operation succeeded. A null data
            // object shows nothing.
            ToastUtil.showToast(data.getMessage());
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg)
    {
        // Error code 20001 also opens the login dialog, and the failure message is toasted in both
        // cases.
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
