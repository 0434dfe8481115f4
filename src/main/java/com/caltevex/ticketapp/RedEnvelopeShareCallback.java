/*
 * Handles the red-envelope reply for the order screen. It parses an ApiResponse of
 * RedEnvelopeResult through RedEnvelopeShareRequest. When an envelope is present and marked for
 * display, it copies the share title, description, id, amount limit and URL onto the activity,
 * then shows the envelope icon. Failures toast the server message.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RedEnvelope;
import com.caltevex.ticketapp.model.RedEnvelopeResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class RedEnvelopeShareCallback implements HttpCallback {

    final OrderDetailActivity activity;

    RedEnvelopeShareCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<RedEnvelopeResult> apiResponse = JSON.parseObject(response.result, new RedEnvelopeShareRequest(this));
        RedEnvelope redEnvelope = apiResponse.getData().getData();
        if (redEnvelope != null) {
            // isShow must equal 1; any other value leaves the share fields and the icon unchanged.
            if (1 == redEnvelope.getIsShow()) {
                activity.shareTitle = redEnvelope.getTitle();
                activity.shareDescription = redEnvelope.getDescription();
                activity.redEnvelopeId = redEnvelope.getRedEnveLopeId();
                activity.redEnvelopeCount = redEnvelope.getAmountLimit();
                activity.shareUrl = redEnvelope.getShareUrl();
                // The share fields are all set before the icon is shown.
                activity.showRedEnvelopeIcon();
            }
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onFinish2() {

    }
}
