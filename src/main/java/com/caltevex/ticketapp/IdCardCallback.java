/*
 * Handles the HTTP reply that loads order configuration for IdCardActivity. Success parses
 * ApiResponse<OrderConfig>, stores the data in idCardInfo and asks the activity to show it.
 * Failure branches on the error code, and onFinish2 hides both the loading layout and the no-data
 * view.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderConfig;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class IdCardCallback implements HttpCallback
{
    final IdCardActivity activity;

    IdCardCallback(IdCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response)
    {
        ApiResponse<OrderConfig> apiResult = JSON.parseObject(response.result, new IdCardResultType(this));
        activity.idCardInfo = apiResult.getData();
        activity.showIdCardInfo(activity.idCardInfo);
    }

    @Override
    public void onFailure2(ApiError error, String errorMessage)
    {
        // Codes 20001 and 20202 get their own handling; any other failure shows errorMessage.
        if(error.getCode() == 20001)
        {
            // defaultCount is set to 1 before the login dialog opens.
            activity.defaultCount = 1;
            activity.showLoginDialog();
        }
        else if(error.getCode() == 20202)
        {
            ToastUtil.showRes(R.string.no_address);
            Intent addAddressIntent = new Intent(activity, AddaddressActivity.class);
            // Request code 2 identifies this add-address screen when its result comes back to
            // IdCardActivity.
            activity.startActivityForResult(addAddressIntent, 2);
        }
        else
        {
            // Codes other than 20001 and 20202 only show the message and open no screen.
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish2()
    {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noDataView.setVisibility(View.GONE);
    }
}
