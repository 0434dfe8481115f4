/*
 * Runs member registration and password recovery on one screen, chosen by the "Action" extra: 1 or
 * 2 means registration, and any other value switches the title and button to recovery. The phone
 * number is checked and an SMS code is requested from a mode-specific endpoint. startCountDown
 * then shows the code field and locks the code button while SmsCountDownTimer counts down. The
 * action button checks phone, 4-digit code and password, then posts them with device, version,
 * channel and push-token data. Fields such as smsRequestState, isCounting and agreedToTerms are
 * shared between click handling and the timer.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.UsableState;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * deviceToken is read from this agent in onCreate and sent as "deviceToken" with the final
	 * submission.
	 */
	PushAgent pushAgent = null;
	String deviceToken = null;
	int action;
	
	// 手机号码
	@ViewInject(R.id.txtMobileNo)
	EditText mobileEdit;

	// 短信验证码
	@ViewInject(R.id.ll_phone_after)
	private LinearLayout phoneAfterLayout;
	@ViewInject(R.id.tv_get_verify_num)
	private TextView getVerifyButton;
	@ViewInject(R.id.tv_input_verify_num)
	private TextView verifyCodeView;

	TextView timeButton;
	
	// 设置密码
	@ViewInject(R.id.tv_setting_password)
	EditText passwordEdit;
	private ImageView showPasswordIcon;
	private ImageView hidePasswordIcon;

	@ViewInject(R.id.tv_action)
	TextView actionButton;
	
	@ViewInject(R.id.regist_login)
	TextView loginLink;
	
	// 用户服务协议布局
	private LinearLayout userServicesLayout;

	private AlertDialog dialog;

	// 用户服务协议布局中的选择
	private ImageView agreeIcon;
	// webview 的布局
	private LinearLayout webviewLayout;
	
	// 标题文本
	private TextView titleView;
	
	// 获取验证码倒计时
	private SmsCountDownTimer smsTimer;
	
	/**
	 * Set on every tick and cleared in onFinish; while true, the resend path in onClick does
	 * nothing.
	 */
	private boolean isCounting = false;
	/**
	 * Starts true, matching the selected icon that initViews sets; iv_user_services toggles it.
	 */
	private boolean agreedToTerms = true;
	
	/**
	 * While 0, tapping tv_time takes the first-request path in onClick; any other value takes the
	 * resend path gated by isCounting.
	 */
	private int verifyStep = 0;
	/**
	 * requestVerifyCode is reached from tv_time only while this is 0; the timer's onFinish resets
	 * it to 0.
	 */
	private int smsRequestState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		// Injection must happen before initViews, which uses the injected fields.
		ViewUtils.inject(this);

		Intent intent = getIntent();
		// A missing extra defaults to 1, which is registration mode.
		action = intent.getIntExtra("Action", 1);

		initViews();

		pushAgent = PushAgent.getInstance(this);
		pushAgent.enable();
		// 获取设备的device_token
		deviceToken = pushAgent.getRegistrationId();

		// Prefills the phone; the dialog's tv_dialog_cancle relaunch passes the typed number this
		// way.
		String userName = intent.getStringExtra("user_name");
		if(!TextUtils.isEmpty(userName)){
			mobileEdit.setText(userName);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.RegistActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.RegistActivity");
	}

	@Override
	public void onDestroy() {
		// Cancelling stops ticks from updating views after the activity is destroyed.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		super.onDestroy();
	}

	private void initViews() {
		findViewById(R.id.titleLeft).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.titleText);

		actionButton = (TextView) findViewById(R.id.tv_action);
		actionButton.setOnClickListener(this);
		getVerifyButton.setOnClickListener(this);
		timeButton = (TextView) findViewById(R.id.tv_time);
		timeButton.setOnClickListener(this);
		
		// The password starts masked; the show and hide icons swap the transformation in onClick.
		passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		showPasswordIcon = (ImageView) findViewById(R.id.show_password);
		hidePasswordIcon = (ImageView) findViewById(R.id.hide_password);
		showPasswordIcon.setOnClickListener(this);
		hidePasswordIcon.setOnClickListener(this);

		userServicesLayout = (LinearLayout) findViewById(R.id.ll_user_services);
		userServicesLayout.setOnClickListener(this);

		agreeIcon = (ImageView) findViewById(R.id.iv_user_services);
		agreeIcon.setOnClickListener(this);
		
		loginLink.setOnClickListener(this);
		
		webviewLayout = (LinearLayout) findViewById(R.id.ll_webview);
		WebView wv = (WebView) findViewById(R.id.wv);
		WebSettings webSettings = wv.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// The service agreement comes from a bundled asset and stays hidden until ll_user_services
		// is tapped.
		wv.loadUrl("file:///android_asset/service.html");
		
		findViewById(R.id.webview_cancle).setOnClickListener(this);

		agreeIcon.setBackgroundResource(R.drawable.safe_selected);

		// Registration mode shows the agreement controls; every other action value goes through
		// switchToResetMode.
		if (action == 1 || action == 2) {
			agreeIcon.setVisibility(View.VISIBLE);
			userServicesLayout.setVisibility(View.VISIBLE);
			actionButton.setText("注册");
			titleView.setText("会员注册");
		} else {
			switchToResetMode();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			break;
		case R.id.tv_time:
			if(verifyStep == 0){
				MobclickAgent.onEvent(RegistActivity.this, "zhaohuimima_huoquyanzhengma");
				// In recovery mode, a number accepted by isGatPhone gets a toast and no code
				// request.
				if(titleView.getText().toString().contains("找回密码") && ValidateUtils.isGatPhone(mobileEdit.getText().toString())){
					ToastUtil.show("对不起，我们无法为您重置密码，请致电客服 4001234567");
					return;
				}
				// In registration mode, such numbers go to GATRegistActivity with the phone, and
				// this screen closes.
				if (ValidateUtils.isGatPhone(mobileEdit.getText().toString())) {
					Intent intent = new Intent(this, GATRegistActivity.class);
					intent.putExtra("phone", mobileEdit.getText().toString());
					startActivity(intent);
					finish();
				} else {
					// A code is requested only when the phone passes checkPhoneInput and no
					// request is pending.
					if (checkPhoneInput() && smsRequestState == 0) {
						smsRequestState = 0;
						requestVerifyCode();
					}
				}
				return;
			}
			
			// Resend path: it sends a recovery code regardless of mode, and only when no countdown
			// is running.
			if (!isCounting) {
				// 验证手机号码
				if (checkPhoneInput()) {
					sendResetCode();
				}
			}
			break;
		case R.id.tv_action:
			// Checks run in order and the first failure toasts and stops; for example "1380013800"
			// (10 digits) is stopped by the length check.
			if(TextUtils.isEmpty(mobileEdit.getText().toString())){
				ToastUtil.show("请输入注册的手机号");
				return;
			}
			if(mobileEdit.getText().toString().length() != 11){
				ToastUtil.show("手机号码不足11位");
				return;
			}
			if(!ValidateUtils.isMobileNumber(mobileEdit.getText().toString())){
				ToastUtil.show("手机号码格式不正确");
				return;
			}
			if(TextUtils.isEmpty(verifyCodeView.getText().toString())){
				ToastUtil.show("请输入验证码");
				return;
			}
			if(verifyCodeView.getText().length() != 4){
				ToastUtil.show("验证码长度为4位");
				return;
			}
			if(TextUtils.isEmpty(passwordEdit.getText().toString())){
				ToastUtil.show("请输入密码");
				return;
			}
			if(!StringUtils.isValidPassword(passwordEdit.getText().toString())){
				ToastUtil.show("密码由6-18位字母、数字、下划线组成，不能包含其他特殊字符");
				return;
			}
			Map<String, Object> requestParms = new HashMap<>();
			requestParms.put("mobileNo", mobileEdit.getText().toString());
			requestParms.put("password", passwordEdit.getText().toString());
			requestParms.put("smsValidateCode", verifyCodeView.getText().toString());
			requestParms.put("phone_model", android.os.Build.MODEL); // 手机型号
			requestParms.put("phone_version","Android" + android.os.Build.VERSION.RELEASE); // 手机版本
			requestParms.put("client_version", HttpManager.getVersionName(this)); // 应用版本
			// The second argument of getChannel is passed as a fallback; channel_id2 is always
			// sent as "33".
			requestParms.put("channel_id", ChannelUtil.getChannel(this,"yongle")); // 渠道
			requestParms.put("channel_id2", "33"); // 渠道
			requestParms.put("deviceToken", deviceToken);
			
			if (action == 1 || action == 2) {
				if(!NetworkUtil.isNetworkConnected(this.getApplicationContext())){
					ToastUtil.show(R.string.network_not_connected);
					return;
				}
				
				// 未勾选服务协议时不提交
				if(!agreedToTerms){
					ToastUtil.show("请勾选下方同意服务协议");
					return;
				}
				// Registration mode: after network and terms checks, this posts to customerRegUrl
				// with a CouponResultCallback.
				submitResetPassword(requestParms);				
			} else {
				MobclickAgent.onEvent(RegistActivity.this, "zhaohuimima_queren");
				if(!NetworkUtil.isNetworkConnected(this.getApplicationContext())){
					ToastUtil.show(R.string.network_not_connected);
					return;
				}
				// Recovery mode: this posts to resetPasswordUrl through submitRegister with a
				// PasswordChangeCallback, and checks no terms.
				submitRegister(requestParms);
			}
			
			break;
		case R.id.ll_user_services:
			// The analytics event is sent only in recovery actions above 2.
			if(action > 2) {
				MobclickAgent.onEvent(RegistActivity.this, "zhaohuimima_yonghuxieyi");
			}
			webviewLayout.setVisibility(View.VISIBLE);
			// 修改 webviewLayout 动画
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(this,R.anim.activity_bottom_in));
			break;
		case R.id.webview_cancle:
			webviewLayout.setVisibility(View.GONE);
			// 修改 webviewLayout 动画
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
			break;
		case R.id.show_password:
			showPasswordIcon.setVisibility(View.GONE);
			hidePasswordIcon.setVisibility(View.VISIBLE);
			// After the transformation changes, the selection is moved to the end so the caret
			// stays after the typed text.
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			Editable etable = passwordEdit.getText();
			Selection.setSelection(etable, etable.length());
			break;
		case R.id.hide_password:
			showPasswordIcon.setVisibility(View.VISIBLE);
			hidePasswordIcon.setVisibility(View.GONE);
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			Editable etable1 = passwordEdit.getText();
			Selection.setSelection(etable1, etable1.length());
			break;
		// Dialog buttons reach this listener because handleCheckResult passes this activity to
		// showAlertDialog. This one reopens the screen in recovery mode (Action 3) with the number
		// prefilled.
		case R.id.tv_dialog_cancle:
			dialog.dismiss();
			switchToResetMode();
			finish();
			Intent i = new Intent(this, RegistActivity.class);
			i.putExtra("Action", 3);
			i.putExtra("user_name", mobileEdit.getText().toString());
			startActivity(i);
			break;
		case R.id.iv_user_services:
			if (agreedToTerms) {
				agreedToTerms = false;
				agreeIcon.setBackgroundResource(R.drawable.safe_normal);
			} else {
				agreedToTerms = true;
				agreeIcon.setBackgroundResource(R.drawable.safe_selected);
			}
			break;
		case R.id.regist_login:
			if(action > 2) {
				MobclickAgent.onEvent(RegistActivity.this, "zhaohuimima_denglu");
			}
			
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			break;
		case R.id.tv_dialog_ok:
			dialog.dismiss();
			// Any live LoginActivity is closed first, so the prefilled login screen opened next is
			// the only one.
			if(LoginActivity.getInstance() != null){
				LoginActivity.getInstance().finish();
			}
			Intent intent = new Intent(RegistActivity.this,LoginActivity.class);
			intent.putExtra("user_name", mobileEdit.getText().toString());
			startActivity(intent);
			finish();
			break;
		case R.id.iv_close_dialog:
			dialog.dismiss();
			break;
		}
	}

	// 验证输入的手机号码
	private boolean checkPhoneInput() {
		// Returns true only for a non-empty, 11-character number that passes isMobileNumber and,
		// when action is 1, agreed terms. Action 2 skips the terms check here. The keyboard is
		// hidden once the number passes.
		boolean check = false;
		String phone = mobileEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show("请输入你的手机号");
		} else if (phone.length() != 11) {
			ToastUtil.show("手机号码长度为11位");
		} else if (!ValidateUtils.isMobileNumber(phone)) {
			ToastUtil.show("手机号码格式不正确");
		} else {
			check = true;
			ScreenUtil.hideKeyboard(RegistActivity.this,mobileEdit);
		}

		if (check) {
			if(!agreedToTerms && action == 1){
				// 注册时须勾选同意协议
				check = false;
				ToastUtil.show("请勾选下方同意服务协议");
			}
		}
		
		return check;
	}

	private void requestVerifyCode(){
		// With no network, only a toast is shown; otherwise the endpoint follows the mode, as in
		// initViews.
		if(NetworkUtil.isNetworkConnected(this)){
			if (action == 1 || action == 2) {
				sendRegisterCode();
			} else {
				sendResetCode();
			}
		}else{
			ToastUtil.show(R.string.network_not_connected);
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes an open agreement panel first; otherwise the screen finishes with the
			// slide-out animation.
			if (webviewLayout.getVisibility() == View.VISIBLE) {
				webviewLayout.setVisibility(View.GONE);
				// 修改 webviewLayout 动画
				webviewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
				return true;
			}else{
				finish();
				overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			}
			break;
		}
		// Every path except closing the panel returns false, reporting the key as not handled.
		return false;
	}

	/**
	 * 重置密码发送验证码
	 */
	private void sendResetCode() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("mobileNo", mobileEdit.getText().toString());
		// Posts only mobileNo to the SMS endpoint with a progress dialog; RegistCallback receives
		// this activity.
		HttpManager.postWithDialog(this, ApiUrls.requestSmsValidateUrl,
				params, new RegistCallback(this));
	}
	
	/**
	 * 注册发送验证码
	 */
	private void sendRegisterCode(){
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("mobileNo", mobileEdit.getText().toString());
		// Same request shape as sendResetCode, but to preRegisterUrl with a RegistResultCallback.
		HttpManager.postWithDialog(this, ApiUrls.preRegisterUrl,
				params, new RegistResultCallback(this));
	}
	
	void handleCheckResult(final UsableState usableState) {
		
		// A null state or a usable number starts the countdown. A number already in use opens a
		// dialog whose buttons lead to login or password recovery.
		if(usableState == null || usableState.getIsCanUsed()){
			startCountDown();
			return;
		}
		dialog = DialogUtils.showAlertDialog(this, getString(R.string.text_already_registered), getString(R.string.text_login), getString(R.string.text_forget_password), this, this, this);		
	}
	
	final void startCountDown() {

		// 使验证码按钮失效
		timeButton.setFocusable(false);
		timeButton.setFocusableInTouchMode(false);
		timeButton.setEnabled(false);
		timeButton.setBackgroundResource(R.drawable.white_rectangle);

		// 设置记时
		smsTimer = new SmsCountDownTimer(59 * 1000, 1000);
		smsTimer.start();

		// 发送短信成功，显示验证码输入布局
		phoneAfterLayout.setVisibility(View.VISIBLE);
		getVerifyButton.setVisibility(View.GONE);

		ToastUtil.show("已经发送 请检查手机");
	}

	private void switchToResetMode() {
		// Hides only the agreement icon; the title and button text switch to recovery wording.
		agreeIcon.setVisibility(View.GONE);
		titleView.setText("找回密码");
		actionButton.setText("确认");
	}

	private void submitRegister(Map<String, Object> requestParms) {		
		HttpXUtilsManager.postWithDialog(this, ApiUrls.resetPasswordUrl, requestParms,
				new PasswordChangeCallback(this));
	}

	private void submitResetPassword(Map<String, Object> requestParms) {		
		HttpXUtilsManager.postWithDialog(this, ApiUrls.customerRegUrl, requestParms,
				new CouponResultCallback(this));
	}

	// 获取验证码倒计时
	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Clearing both flags re-enables the first-request and resend paths in onClick, and
			// the button is restored.
			smsRequestState = 0;
			isCounting = false;
			// 使验证码按钮生效
			timeButton.setFocusable(true);
			timeButton.setFocusableInTouchMode(true);
			timeButton.setEnabled(true);

			timeButton.setText("获取验证码");
			timeButton.setBackgroundResource(R.color.public_color_selector);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			isCounting = true;
			timeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}
}
