/*
 * Handles the reply to ModifyIdCardActivity's delete request, confirming success to the user and
 * closing the screen; failures only show the message.
 */
package com.caltevex.ticketapp;

import android.app.Activity;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class ModifyIdCardCallback implements XUtilsCallback
{
    final ModifyIdCardActivity activity;

    ModifyIdCardCallback(ModifyIdCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result)
    {
        ToastUtil.show("删除成功");
        // The result is set before onBackPressed so the previous screen receives RESULT_OK when
        // this one closes.
        activity.setResult(Activity.RESULT_OK);
        activity.onBackPressed();
    }

    @Override
    public void onFailure(ApiError error, String errorMessage)
    {
        ToastUtil.show(errorMessage);
    }

    @Override
    public void onFinish()
    {

    }
}
