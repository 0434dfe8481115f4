/*
 * Handles the form submission response. A status containing "success" disables the commit button.
 * If the settings define a success message, that message is shown in an alert whose OK closes the
 * screen. Any failure shows the server message in an alert whose OK only dismisses it.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CommonResult2;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.widget.DialogUtils;

class WriteInfoSubmitCallback implements HttpCallback {
    final WritteInformationActivity activity;

    WriteInfoSubmitCallback(WritteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<CommonResult2> commonResponse = JSON.parseObject(response.result, new WriteInfoSubmitTypeToken(this), new Feature[0]);
        CommonResult2 result = commonResponse.getData();
        // This is a substring match, so any status containing "success" counts. A null or empty
        // status does nothing.
        if (result != null && result.getStatus() != null
                && !"".equals(result.getStatus())
                && result.getStatus().contains("success")) {
            // Focus, touch focus and enabled are all cleared, so the button cannot be submitted
            // again.
            activity.commitText.setFocusable(false);
            activity.commitText.setFocusableInTouchMode(false);
            activity.commitText.setEnabled(false);
            activity.commitText.setBackgroundResource(R.drawable.white_rectangle);

            // 如果提示框存在的话处理
            if (activity.activityInfo.getSuccessAlertMessage() != null
                    && !"".equals(activity.activityInfo.getSuccessAlertMessage())) {
                activity.alertDialog = DialogUtils.showAlertDialog(activity,
                        activity.activityInfo.getSuccessAlertMessage(), "确定",
                        0,
                        new WriteInfoSuccessOkListener(WriteInfoSubmitCallback.this));
                // The form is reset only when a success message is shown. Without one, the fields
                // stay filled.
                activity.resetForm();
            }
        }

    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        activity.alertDialog = DialogUtils.showAlertDialog(activity, msg, "确定",
                1,
                new WriteInfoErrorOkListener(WriteInfoSubmitCallback.this));
    }

    @Override
    public void onFinish2() {

    }
}
