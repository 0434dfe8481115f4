/*
 * Handles the session schedule reply for PalaceSessionActivity. A payload is stored as session,
 * and its getAm list replaces sessionList, which is bound to the grid before the content is shown
 * and the empty view hidden. A reply with no payload shows the empty view. Failures hide the
 * loading view: code 20160218 shows its message in a tip dialog, and any other code shows the
 * empty view. Code 20001 also calls checkLogin first.
 */
package com.caltevex.ticketapp.palace;

import android.view.View;

import com.caltevex.ticketapp.model.AmPmSchedule;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.lidroid.xutils.http.ResponseInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

class SessionRequestCallback implements HttpCallback {
	final PalaceSessionActivity activity;

	SessionRequestCallback(PalaceSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> objectResponse) {
        String result = objectResponse.result;
        ApiResponse<AmPmSchedule> response = JSON.parseObject(result, new SessionResponseType(this), new Feature[0]);
        if (response.getData() != null) {
			activity.session = response.getData();
            // The list is cleared and refilled in place, so it stays the same object that the
            // activity and SessionItemClickListener read.
            activity.sessionList.clear();
            activity.sessionList.addAll(response.getData().getAm());
            activity.adapter.setSessions(activity.sessionList);
            activity.gridView.setAdapter(activity.adapter);
            activity.contentView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
		} else {
            activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure2(ApiError apiError, String errorMessage) {
		if (apiError.getCode() == 20001) {
            activity.checkLogin();
		}
		if (apiError.getCode() == 20160218) {
            activity.loadingView.setVisibility(View.GONE);
            activity.showTipDialog(errorMessage);
		} else {
            activity.loadingView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish2() {
        // Hides loading once the request ends, whichever of the callbacks above ran.
        activity.loadingView.setVisibility(View.GONE);
	}
}
