/*
 * Handles the open-status reply for PalaceTouristInfoActivity by copying isOpenStatus into
 * extraTicketShown when a payload arrives. With no payload, the flag keeps its previous value.
 * Failures and completion do nothing, so the flag changes only on a successful reply that carries
 * data.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OpenStatusInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.lidroid.xutils.http.ResponseInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

class TouristInfoOpenStatusCallback implements HttpCallback {
	final PalaceTouristInfoActivity activity;

	TouristInfoOpenStatusCallback(PalaceTouristInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> objectResponse) {
        String result = objectResponse.result;
        ApiResponse<OpenStatusInfo> openStatusResult = JSON.parseObject(result, new TouristInfoOpenStatusResponseType(this), new Feature[0]);
        OpenStatusInfo openStatusInfo = openStatusResult.getData();
		if (openStatusInfo != null) {
            activity.extraTicketShown = openStatusInfo.isOpenStatus();
		}
	}

	@Override
	public void onFailure2(ApiError apiError, String errorMessage) {

	}

	@Override
	public void onFinish2() {

	}
}
