/*
 * Parses a SeckillShareResult reply and forwards its share entry to onShareInfoLoaded, but only
 * when both the data and the entry are non-null. Failures show the server message as an error
 * toast.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SeckillShareResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

//加载分享信息的回调方法
class SecondskillShareCallback implements HttpCallback {
	
	final SecondskillActivity activity;
	
	SecondskillShareCallback(final SecondskillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> restResponse) {
		ApiResponse<SeckillShareResult> response = JSON.parseObject(restResponse.result,
				new SecondskillShareType(this));
		SeckillShareResult result = response.getData();
		// A reply without a share entry is ignored silently, so shareImage and the share data keep
		// their earlier values.
		if (result != null && result.getSeckillShare() != null) {
			activity.onShareInfoLoaded(result.getSeckillShare());
		}
	}

	@Override
	public void onFinish2() {
		
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		ToastUtil.showError(msg);
	}

}
