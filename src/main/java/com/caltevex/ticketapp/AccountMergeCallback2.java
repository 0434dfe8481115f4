/*
 * Handles the account-merge settings response: the body is parsed as an ApiResponse of
 * BindSettings, and settings that ask for a password set the activity's needPassword flag and
 * reveal its password layout. Errors reported to onFailure2 are shown as a toast.
 */
package com.caltevex.ticketapp;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BindSettings;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class AccountMergeCallback2 implements HttpCallback{

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<BindSettings> r = JSON.parseObject(response.result, new AccountMergeRequestCallback(this));
		
		BindSettings data = r.getData();
		 if(data!=null && data.isNeedPwd()){
			 activity.needPassword = true;
			 activity.passwordLayout.setVisibility(View.VISIBLE);
		 }
		 // updateViews runs whether or not a password is needed, and also when the data is null.
		 activity.updateViews();
	}

	@Override
	public void onFailure2(ApiError error, String message) {
		ToastUtil.show(message);
	}

	@Override
	public void onFinish2() {
	}
	
	final AccountMergeActivity activity;

	AccountMergeCallback2(AccountMergeActivity activity){
		this.activity = activity;
	}
	}
