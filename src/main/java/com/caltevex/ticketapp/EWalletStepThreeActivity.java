/*
 * Step three of the e-wallet setup, which verifies the user's phone number by SMS code. The phone
 * field is prefilled from the stored login preferences. The verify button validates the number and
 * then requests a code through StepThreeSendCallback. startCountDown swaps that button for a
 * 60-second countdown, and the next button posts the phone number and the typed code to
 * walletValidateCodeUrl. Any running timer is cancelled in onDestroy.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.caltevex.ticketapp.util.ValidateUtils;

public class EWalletStepThreeActivity extends StepLineActivity {

	@ViewInject(R.id.img_table_line)
	private ImageView lineImage;
	@ViewInject(R.id.et_phone_num)
	private EditText phoneEdit;
	@ViewInject(R.id.tv_verification)
	private TextView verifyButton;
	@ViewInject(R.id.tv_e_wallet_time)
	private TextView timerText;
	@ViewInject(R.id.et_verification_code)
	private EditText codeEdit;
	@ViewInject(R.id.tv_next_step)
	private TextView nextButton;
	/**
	 * Null until startCountDown runs, and replaced by each call.
	 */
	private SmsCountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ewallet_stepthree);
		ViewUtils.inject(this);

		// 进度条
		setStepLineWidth(lineImage, 3);

		verifyButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// 顶部
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText(R.string.text_ewallet_stepthree);
		// Falls back to an empty field when no "user_phone" is stored.
		phoneEdit.setText(YongLeApplication.instance.loginPrefs.getString("user_phone", ""));
		phoneEdit.setSelection(phoneEdit.getText().length());
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops ticks from updating views after the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		case R.id.tv_verification:
			if (validatePhone()) {
				sendVerifyCode();
			}
			break;
		case R.id.tv_next_step:
			// Only emptiness is checked for the code; the phone number is read again as it stands
			// when the request is built.
			if (TextUtils.isEmpty(codeEdit.getText().toString())) {
				ToastUtil.show("请输入您收到的短信验证码");
				break;
			}
			// 提交验证码
			if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
				verifySmsCode();
			} else {
				ToastUtil.showResource(R.string.network_not_connected);
			}
			break;
		default:
			break;

		}

	}

	private void sendVerifyCode() {
		if (NetworkUtil.isNetworkConnected(this)) {
			requestSmsCode();
		} else {
			ToastUtil.showResource(R.string.network_not_connected);
		}
	}

	/**
	 * Checks the number for emptiness, then for exactly 11 characters, then for format, and stops
	 * at the first failure. For example, a 10-digit number gets the length message. On success the
	 * keyboard is hidden.
	 */
	private boolean validatePhone() {
		boolean flag = false;
		String phoneNum = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phoneNum)) {
			ToastUtil.show("请输入您的手机号码");
		} else if (phoneNum.length() != 11) {
			ToastUtil.show("手机号码长度为11位");
		} else if (!ValidateUtils.isValidPhone(phoneNum)) {
			ToastUtil.show("手机号码格式不正确");
		} else {
			flag = true;
			ScreenUtil.hideKeyboard(this, phoneEdit);
		}
		return flag;
	}

	private void requestSmsCode() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobileNo", phoneEdit.getText().toString());
		HttpManager.postWithDialog(this, ApiUrls.walletGainIdentifyCodeUrl, params, new StepThreeSendCallback(this));
	}

	private void verifySmsCode() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobileNo", phoneEdit.getText().toString());
		params.addBodyParameter("smsValidateCode", codeEdit.getText().toString());
		HttpManager.postWithDialog(this, ApiUrls.walletValidateCodeUrl, params, new StepThreeCheckCallback(this));
	}

	/**
	 * 启动计时器
	 */
	final void startCountDown() {
		verifyButton.setVisibility(View.GONE);
		timerText.setVisibility(View.VISIBLE);
		// Runs 60,000 ms in total, with a tick every 1,000 ms.
		countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
		countDownTimer.start();
	}

	/**
	 * An inner class, so it can reach the activity's views directly.
	 */
	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			timerText.setVisibility(View.GONE);
			verifyButton.setVisibility(View.VISIBLE);
			// After the countdown the button returns with a re-request label.
			verifyButton.setText("重新获取");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the remainder, so 45,800 ms left shows 45.
			timerText.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}
}
