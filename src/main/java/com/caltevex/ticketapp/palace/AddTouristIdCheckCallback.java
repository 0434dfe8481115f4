/*
 * Handles the server's ID check for the tourists entered on PalaceAddTouristInfoActivity. On
 * success the body is parsed into a list of OrderNoResult through AddTouristCheckResponseType, and
 * every ID with result 2 is collected into the activity's errorNum. The callback then calls onBack
 * when no ID was rejected, or setTouristIdRed to mark the rejected ones. A reply with no data list
 * only shows a toast and leaves errorNum and hasRejectedId as they were. Request failures toast
 * the server message, and code 20001 calls checkLogin first.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OrderNoResult;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.List;

class AddTouristIdCheckCallback implements HttpCallback {
	final PalaceAddTouristInfoActivity activity;

	AddTouristIdCheckCallback(PalaceAddTouristInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> objectResponse) {
        String result = objectResponse.result;
        // The TypeReference subclass keeps the full generic type, so fastjson builds OrderNoResult
        // items rather than plain maps.
        ApiResponse<List<OrderNoResult>> response = JSON.parseObject(result, new AddTouristCheckResponseType(this), new Feature[0]);
        List<OrderNoResult> checkList = new ArrayList<OrderNoResult>();
		if (response.getData() != null) {
            checkList = response.getData();
            // errorNum is rebuilt on every response. hasRejectedId ends true when any entry has result
            // 2. Submission is then blocked, and those IDs are highlighted instead.
            activity.errorNum = new ArrayList<String>();
            activity.hasRejectedId = false;
			for (int i = 0; i < checkList.size(); i++) {
				if (checkList.get(i).getResult() == 2) {
                    activity.hasRejectedId = true;
                    activity.errorNum.add(checkList.get(i).getNo());
				}
			}
			if (!activity.hasRejectedId) {
                activity.onBack();
			} else {
                activity.setTouristIdRed();
			}
		} else {
			ToastUtil.show("身份信息验证失败");
		}
	}

	@Override
	public void onFailure2(ApiError apiError, String errorMessage) {
		if (apiError.getCode() == 20001) {
            activity.checkLogin();
		}
		ToastUtil.show(errorMessage);
	}

	@Override
	public void onFinish2() {

	}
}
