package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OpenStatusInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.e.a.d.e_2;
import com.a.a.a_2;
import com.a.a.c.d_2;

class TouristInfoOpenStatusCallback implements HttpCallback {
	final PalaceTouristInfoActivity activity;

	TouristInfoOpenStatusCallback(PalaceTouristInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(e_2<String> objectResponse) {
        String result = objectResponse.a;
        ApiResponse<OpenStatusInfo> openStatusResult = a_2.a(result, new TouristInfoOpenStatusResponseType(this), new d_2[0]);
        OpenStatusInfo openStatusInfo = openStatusResult.getData();
		// extraTicketShown follows the open status only when data is present. Null data and
		// failures keep the previous value.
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
