/*
 * Reports the result of a feedback submission. A parsed success flag of 1 shows a confirm dialog,
 * resets and re-enables the submit button, and empties the opinion, name and phone fields. Any
 * other flag shows a failure dialog and leaves the form as typed. A null payload does nothing, and
 * a transport failure only toasts the message.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.FeedbackResult;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

class FeedbackCallback implements XUtilsCallback {
    final FeedBackActivity activity;

    FeedbackCallback(FeedBackActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String content) {
        FeedbackResult data = JSON.parseObject(content, new FeedbackTypeToken(this)).getData();
        if (data != null) {
            if (data.getSuccess() == 1) {
                DialogUtils.createConfirmDialog(activity,
                        1, "提交成功", "知道了", "");
                activity.submitButton.setText("提交反馈");
                activity.submitButton.setEnabled(true);
                activity.opinionEdit.setText("");
                activity.nameEdit.setText("");
                activity.phoneEdit.setText("");
            } else {
                DialogUtils.createConfirmDialog(activity,
                        1, "提交失败", "知道了", "");
            }
        }
    }

    @Override
    public void onFinish() {}

    @Override
    public void onFailure(ApiError error, String strMsg) {
        ToastUtil.show(strMsg);
    }
}
