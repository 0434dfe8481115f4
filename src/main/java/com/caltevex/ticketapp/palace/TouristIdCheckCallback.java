/*
 * Handles the server check of the single ID entered on PalaceTouristEditInfoActivity. Only the
 * first entry of the returned list is read. Result 2 toasts a rejection and shows the error icon,
 * while any other result hides the icon and calls returnResult. A reply with no payload toasts a
 * failure. Request failures toast the server message, and code 20001 calls checkLogin first.
 */
package com.caltevex.ticketapp.palace;

import android.view.View;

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

class TouristIdCheckCallback implements HttpCallback {
	final PalaceTouristEditInfoActivity activity;

	TouristIdCheckCallback(PalaceTouristEditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> objectResponse) {
        String result = objectResponse.result;
        ApiResponse<List<OrderNoResult>> idCheckResult = JSON.parseObject(result, new TouristCheckResponseType(this), new Feature[0]);
        List<OrderNoResult> checkList = new ArrayList<OrderNoResult>();
		if (idCheckResult.getData() != null) {
            checkList = idCheckResult.getData();
			if (checkList.get(0).getResult() == 2) {
				ToastUtil.show("该用户没有购买资格，请重新输入身份证");
                activity.errorIcon.setVisibility(View.VISIBLE);
			} else {
                activity.errorIcon.setVisibility(View.GONE);
                activity.returnResult();
			}
		} else {
			ToastUtil.show("身份证验证失败");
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
