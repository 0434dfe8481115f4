/*
 * Loads the form's settings. A successful response's settings object is stored as activityInfo and
 * applied to the form. A missing container or missing settings object keeps the current
 * activityInfo, and failure and finish do nothing.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SettingContainer;
import com.caltevex.ticketapp.net.HttpCallback;

class WriteInfoSettingCallback implements HttpCallback {
    final WritteInformationActivity activity;

    WriteInfoSettingCallback(WritteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<SettingContainer> object = JSON.parseObject(response.result, new WriteInfoSettingTypeToken(this), new Feature[0]);
        SettingContainer settingContainer = object.getData();
        if (settingContainer != null && settingContainer.getNeddSetting() != null) {
            // It is stored on the activity because WriteInfoSubmitCallback later reads the success
            // alert message from it.
            activity.activityInfo = settingContainer.getNeddSetting();
            activity.applyActivityInfo(activity.activityInfo);
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
    }

    @Override
    public void onFinish2() {

    }

}
