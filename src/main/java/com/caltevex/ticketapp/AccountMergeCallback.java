/*
 * Handles the reply to the account bind request from AccountMergeActivity. onSuccess parses the
 * JSON into an ApiResponse of UserBindResult. It then either returns the stored user name and
 * password to the caller or shows the user entries the server sent. It writes straight into the
 * activity's fields (verifyType, userInfoAdapter, userListView, userListLayout), so the activity
 * must set these up before the reply arrives. A failure only shows the server's message.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.adapter.UserInfoAdapter;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.UserBindResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class AccountMergeCallback implements HttpCallback {

	final AccountMergeActivity activity;

	AccountMergeCallback(AccountMergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish2() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		// ServiceResponseType supplies the full generic target type, so fastjson builds a
		// UserBindResult inside the wrapper rather than a plain map.
		ApiResponse<UserBindResult> bindResponse = JSON.parseObject(response.result,
				new ServiceResponseType(this), new Feature[0]);
		UserBindResult userBindResult = bindResponse.getData();

		// A missing result or a failed bind ends here with no message, and the screen stays
		// unchanged.
		if (userBindResult == null || !userBindResult.isBindSuccess())
			return;

		// The fixed message is shown only when verifyType is 0.
		if (activity.verifyType == 0)
			ToastUtil.showMessage("\u9a8c\u8bc1\u6210\u529f");

		activity.userInfoAdapter = new UserInfoAdapter(activity);
		// With no user entries (null or length 0) the activity returns RESULT_OK with the
		// user_name and user_password extras and closes; otherwise the entries are listed.
		if (userBindResult.getUserInfoList() == null
				|| userBindResult.getUserInfoList().length == 0) {
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putString("user_name", activity.userName);
			b.putString("user_password", activity.userPassword);
			intent.putExtras(b);
			activity.setResult(Activity.RESULT_OK, intent);

			activity.finish();
		}

		else {
			activity.userInfoAdapter.addUserInfos(userBindResult.getUserInfoList());
			activity.userListView.setAdapter(activity.userInfoAdapter);

			activity.userListLayout.setVisibility(View.VISIBLE);

			// The list panel is made visible first, then slides in with the activity_bottom_in
			// animation.
			Animation a = AnimationUtils.loadAnimation(activity,
					R.anim.activity_bottom_in);

			activity.userListLayout.setAnimation(a);
		}

	}

	@Override
	public void onFailure2(ApiError error, String errorMessage) {
		ToastUtil.showMessage(errorMessage);
	}

}
