/*
 * Handles the reply to GATAddressActivity's registration request. The JSON is parsed into
 * ApiResponse<UserInfo>, and when the user earned a cash coupon a tip dialog is shown first. A
 * non-null user then finishes the login and earlier registration screens and hands the user and
 * the reply timestamp to onRegisterSuccess. Failures show the server message.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class RegisterCallback implements HttpCallback
{
	final GATAddressActivity activity;

	RegisterCallback(GATAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response)
	{
		ApiResponse<UserInfo> apiResult = JSON.parseObject(response.result, new RegisterResultType(this));
		UserInfo userInfo = apiResult.getData();
		if(userInfo != null && userInfo.getCashcoupon())
		{
			//显示现金券提示
			AlertDialog activityDialog = new AlertDialog.Builder(activity).create();
			// AlertDialog builds its default layout on show, so the custom layout is set on the
			// window afterwards to replace it.
			activityDialog.show();
			// With outside taps and a single Back press both blocked, the OK button is the way to
			// close the tip.
			activityDialog.setCanceledOnTouchOutside(false);
			activityDialog.setOnKeyListener(new BackKeyListener(this));

			Window window = activityDialog.getWindow();
			window.setContentView(R.layout.dialog_cash_tip);
			TextView textView = (TextView) window.findViewById(R.id.dialog_sign_in);
			textView.setText("恭喜您获得现金券奖励，请在我的现金券中查看");
			View ok = window.findViewById(R.id.tv_dialog_ok);
			ok.setOnClickListener(new DismissClickListener2(this, activityDialog));
		}

		if(userInfo != null)
		{
			// Each earlier screen is finished only if its static instance is still held, so a
			// screen already gone is skipped.
			if (LoginActivity.getInstance() != null)
			{
				LoginActivity.getInstance().finish();
			}

			if (GATPassWordActivity.getInstance() != null)
			{
				GATPassWordActivity.getInstance().finish();
			}

			if (GATRegistActivity.getInstance() != null)
			{
				GATRegistActivity.getInstance().finish();
			}

			ToastUtil.show("注册成功");
			// The timestamp comes from the reply's result part, not from the user data.
			activity.onRegisterSuccess(userInfo, apiResult.getResult().getTimestamp());
		}
	}

	@Override
	public void onFailure2(ApiError error, String errorMessage)
	{
		ToastUtil.show(errorMessage);
	}

	@Override
	public void onFinish2()
	{
	}
}
