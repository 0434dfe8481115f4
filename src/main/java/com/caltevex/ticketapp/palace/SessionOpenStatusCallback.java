package com.caltevex.ticketapp.palace;

import android.view.View;

import com.caltevex.ticketapp.model.OpenStatusInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.e.a.d.e_2;
import com.a.a.a_2;
import com.a.a.c.d_2;

class SessionOpenStatusCallback implements HttpCallback {
	final PalaceSessionActivity activity;

	SessionOpenStatusCallback(PalaceSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(e_2<String> objectResponse) {
        String result = objectResponse.a;
        ApiResponse<OpenStatusInfo> response = a_2.a(result, new OpenStatusResponseType(this), new d_2[0]);
        OpenStatusInfo openStatusInfo = response.getData();
		// The notice is shown only for a closed status. Nothing here hides it, so an open status
		// leaves it as it was.
		if (openStatusInfo != null && !openStatusInfo.isOpenStatus()) {
            activity.pavilionText.setVisibility(View.VISIBLE);
            activity.pavilionText.setText(openStatusInfo.getInfo());
		}
	}

	/**
	 * Failures are ignored, so pavilionText keeps whatever state it already has.
	 */
	@Override
	public void onFailure2(ApiError apiError, String errorMessage) {

	}

	@Override
	public void onFinish2() {

	}
}
