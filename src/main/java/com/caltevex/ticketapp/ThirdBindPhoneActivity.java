/*
 * Binds a phone number through an SMS code. The send-code button checks the number and posts it to
 * the SMS endpoint with a ThirdBindPhoneCallback. startCountDown, which is package-visible, runs a
 * 59-second timer that relabels the button and blocks re-sending while isCounting is true. The
 * submit button checks the number and code and posts both to the bind endpoint. The back key and
 * the title back button both open a confirmation dialog whose OK listener receives this activity;
 * logout posts to the logout endpoint with an EmptyCallback.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.MyFontTextView;

/**
 * 绑定手机界面
 * 
 */
public class ThirdBindPhoneActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.txtMobileNo)
	EditText phoneInput;
	
	@ViewInject(R.id.tv_input_verify_num)
	TextView verifyCodeInput;
	
	@ViewInject(R.id.tv_action)
	TextView submitButton;

	private TextView sendCodeButton;// 验证码获取

	private TextView titleText;
	private TextView titleRight;

	private SmsCountDownTimer countDownTimer;
	SharedPreferences userLoginPrefs;
	SharedPreferences.Editor prefsEditor;

	SharedPreferences cachePrefs;
	
	/**
	 * False until the timer's first tick and false again in onFinish. Between those two points,
	 * taps on the send-code button are ignored.
	 */
	private boolean isCounting=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		
		ViewUtils.inject(this);

		userLoginPrefs = getSharedPreferences(
				"user_login_info", Activity.MODE_PRIVATE);

		prefsEditor = userLoginPrefs.edit();
		
		cachePrefs = getSharedPreferences(
				"cache_info", Activity.MODE_PRIVATE);

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.ThirdBindPhoneActivity");// 统计页面
		MobclickAgent.onResume(this);// 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.ThirdBindPhoneActivity");
	}

	@Override
	protected void onDestroy() {
		// Cancelled so that onTick and onFinish stop changing the views after the screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	private void initViews() {
		findViewById(R.id.titleLeft).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titleText);
		titleRight = (TextView) findViewById(R.id.titleRightTextView);
		titleRight.setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.tv_action);
		submitButton.setOnClickListener(this);
		sendCodeButton = (TextView) findViewById(R.id.tv_time);
		sendCodeButton.setOnClickListener(this);

		titleText.setText("绑定手机号");

		titleRight.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			confirmExit();
			break;
		case R.id.tv_time:
			// validateInput shows its own toast on failure, so nothing more is needed here when it
			// returns false.
			if (!isCounting && validateInput()) {// 验证
				requestSmsCode();// 请求短信
			}
			break;
		case R.id.tv_action:// 提交表单
			if (validateInput()) {
				// The code is checked only after the number passes, so an empty number is reported
				// first.
				if (TextUtils.isEmpty(verifyCodeInput.getText().toString())) {
					ToastUtil.showText("请输入验证码");
					return;
				}
				RequestParams params = new RequestParams();
				params.addBodyParameter("mobileNo", phoneInput.getText().toString());
				params.addBodyParameter("smsCode", verifyCodeInput.getText().toString());

				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					bindPhone(params);
				} else {
					ToastUtil.showResource(R.string.network_not_connected);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @return (手机号不能为空、格式不能有误)校验
	 */
	private boolean validateInput() {
		String mobileNumber = phoneInput.getText().toString();
		if (TextUtils.isEmpty(mobileNumber)) {
			ToastUtil.showText("请输入你的手机号");
			return false;
		}
		// Length is checked before format, so a 10-digit entry gets the length message, not the
		// format one.
		if (mobileNumber.length() != 11) {
			ToastUtil.showText("手机号码长度为11位");
			return false;
		}

		if (!ValidateUtils.isMobileNumber(mobileNumber)) {
			ToastUtil.showText("手机号码格式不正确");
			return false;
		}
		// The keyboard is hidden only when every check passes.
		ScreenUtil.hideKeyboard(this, phoneInput);
		return true;
	}

	/**
	 * 请求短信验证码
	 */
	private void requestSmsCode() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobileNo", phoneInput.getText().toString());
		HttpManager.postWithDialog(this, ApiUrls.bindPhoneSmsCodeUrl, params,new ThirdBindPhoneCallback(this));
	}

	final void startCountDown() {
		sendCodeButton.setBackgroundResource(R.drawable.white_rectangle);
		// Runs 59000 ms with a 1000 ms step. Integer division turns 58999 ms left into "58", so
		// the label counts down from about 59 to 1.
		countDownTimer = new SmsCountDownTimer(59000, 1000);
		countDownTimer.start();
		ToastUtil.showText("已经发送 请检查手机");
	}

	class SmsCountDownTimer extends CountDownTimer {
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			isCounting=false;
			sendCodeButton.setText("重新获取");
			sendCodeButton.setBackgroundResource(R.drawable.fare_rectage);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			isCounting=true;
			sendCodeButton.setText((millisUntilFinished / 1000) + "秒后重新获取");
		}
	}

	private void bindPhone(RequestParams params) {
		HttpManager.postWithDialog(this, ApiUrls.bindPhoneNumberUrl, params,new BindPhoneCallback(this));
	}

	/**
	 * 退出确认对话框
	 */
	private void confirmExit() {
		AlertDialog loggingOffDialog = new AlertDialog.Builder(this).create();
		// The dialog is shown first so that its window exists when setContentView replaces that
		// window's content.
		loggingOffDialog.show();
		Window window = loggingOffDialog.getWindow();
		window.setContentView(R.layout.delete_dialog);
		MyFontTextView tv_title = (MyFontTextView) window
				.findViewById(R.id.tv_title);
		tv_title.setText("还未绑定成功 确定要退出吗？");
		window.findViewById(R.id.tv_dialog_ok).setOnClickListener(new LogoutClickListener(this,loggingOffDialog));// 退出
		window.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new DialogCancelListener3(this,loggingOffDialog));
	}

	/**
	 * 登出
	 */
	final void logout() {
		HttpManager.post(ApiUrls.logoutUrl, null,new EmptyCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			// Back is always consumed and sent to the exit confirmation instead of closing the
			// screen directly.
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
