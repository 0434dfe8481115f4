/*
 * Handles the open-status reply for the session screen. When the parsed OpenStatusInfo reports a
 * closed status, its info text is shown in the pavilion text view. An open status or a missing
 * payload leaves that view as it was. Failures and completion do nothing, so a failed request
 * shows no message.
 */
package com.caltevex.ticketapp.palace;

import android.view.View;

import com.caltevex.ticketapp.model.OpenStatusInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.lidroid.xutils.http.ResponseInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

class SessionOpenStatusCallback implements HttpCallback {
	final PalaceSessionActivity activity;

	SessionOpenStatusCallback(PalaceSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> objectResponse) {
        String result = objectResponse.result;
        ApiResponse<OpenStatusInfo> response = JSON.parseObject(result, new OpenStatusResponseType(this), new Feature[0]);
        OpenStatusInfo openStatusInfo = response.getData();
		if (openStatusInfo != null && !openStatusInfo.isOpenStatus()) {
            activity.pavilionText.setVisibility(View.VISIBLE);
            activity.pavilionText.setText(openStatusInfo.getInfo());
		}
	}

	@Override
	public void onFailure2(ApiError apiError, String errorMessage) {

	}

	@Override
	public void onFinish2() {

	}
}
