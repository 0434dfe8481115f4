/*
 * Handles an expressage query response by showing the parsed express message, or the empty state
 * when none came back.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ExpressWrapper;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class ExpressageQueryCallback implements HttpCallback{

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<ExpressWrapper> r = JSON.parseObject(response.result,new ExpressageQueryRequestCallback(this));
		
		ExpressWrapper result = r.getData();

		// A null wrapper and a wrapper without a message both count as empty.
		if (result == null || result.getExpressMessage() == null) {
			activity.showEmpty();
			return;
		} 
		
		activity.showExpressInfo(result.getExpressMessage());

	}

	@Override
	public void onFailure2(ApiError error, String message) {
		// Code 20001 opens the login dialog and other errors are toasted; in both cases the empty
		// state is shown afterwards.
		if (error.getCode() == 20001) {
			activity.showLoginDialog();
		} else {
			ToastUtil.show(message);
		}
		activity.showEmpty();
	}

	@Override
	public void onFinish2() {
		
	}

	final ExpressageQueryActivity activity;

	ExpressageQueryCallback(ExpressageQueryActivity activity){
		this.activity = activity;
	}
	}
