package com.caltevex.ticketapp;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CommonResult2;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.DialogUtils;

class WriteInfoSubmitCallback implements HttpCallback {
    final WritteInformationActivity activity;

    WriteInfoSubmitCallback(WritteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(e_2<String> response) {
        ApiResponse<CommonResult2> commonResponse = a_2.a(response.a, new WriteInfoSubmitTypeToken(this), new d_2[0]);
        CommonResult2 result = commonResponse.getData();
        // Success requires a non-null, non-empty status containing "success". Any other status
        // does nothing.
        if (result != null && result.getStatus() != null
                && !"".equals(result.getStatus())
                && result.getStatus().contains("success")) {
            // The commit button is disabled and restyled so the form cannot be sent twice.
            activity.commitText.setFocusable(false);
            activity.commitText.setFocusableInTouchMode(false);
            activity.commitText.setEnabled(false);
            activity.commitText.setBackgroundResource(R.drawable.white_rectangle);

            // 如果提示框存在的话处理
            if (activity.activityInfo.getSuccessAlertMessage() != null
                    && !"".equals(activity.activityInfo.getSuccessAlertMessage())) {
                // The dialog and the form reset happen only when a success message is configured.
                activity.alertDialog = DialogUtils.showDialog(activity,
                        activity.activityInfo.getSuccessAlertMessage(), "确定",
                        0,
                        new WriteInfoSuccessOkListener(WriteInfoSubmitCallback.this));
                activity.resetForm();
            }
        }

    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        // Errors show msg in a dialog, passing 1 where success passes 0.
        activity.alertDialog = DialogUtils.showDialog(activity, msg, "确定",
                1,
                new WriteInfoErrorOkListener(WriteInfoSubmitCallback.this));
    }

    @Override
    public void onFinish2() {

    }
}
