/*
 * Step two of the e-wallet setup, which confirms the user's identity with their login password.
 * The next button rejects an empty entry, hides the keyboard, checks the network and posts the
 * password to walletValidateIdUrl, where StepTwoCallback receives this activity to handle the
 * reply.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;

public class EWalletStepTwoActivity extends StepLineActivity {

	@ViewInject(R.id.img_table_line)
	private ImageView lineImage;
	@ViewInject(R.id.et_login_password)
	private EditText loginPasswordEdit;
	@ViewInject(R.id.tv_next_step)
	private TextView nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ewallet_steptwo);
		ViewUtils.inject(this);

		// 进度条
		setStepLineWidth(lineImage, 2);

		nextButton.setOnClickListener(this);
		// 顶部
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText(R.string.text_ewallet_steptwo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		case R.id.tv_next_step:
			String loginPassword = loginPasswordEdit.getText().toString();
			// An empty entry shows a prompt and sends nothing.
			if (TextUtils.isEmpty(loginPassword)) {
				ToastUtil.show("请输入您的登录密码以验证身份");
			} else {
				// The keyboard is hidden before the network check, so it closes even when offline.
				ScreenUtil.hideKeyboard(this, loginPasswordEdit);
				if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
					requestVerifyLoginPassword(loginPassword);
				} else {
					ToastUtil.showResource(R.string.network_not_connected);
				}
			}
			break;
		default:
			break;

		}

	}

	private void requestVerifyLoginPassword(String loginPassword) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("loginPassword", loginPassword);
		HttpManager.postWithDialog(this, ApiUrls.walletValidateIdUrl, params, new StepTwoCallback(this));
	}

}
