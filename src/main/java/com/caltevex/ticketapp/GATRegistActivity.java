/*
 * First registration screen: asks for an email and a locally generated four-digit check code and
 * requires the terms to be accepted. It then posts the email and the phone from the intent to the
 * email-validation endpoint. generateCode makes the code shown in codeView, and a new one replaces
 * it on a tap, on an empty entry and on a mismatch. A next tap is filtered by
 * DialogUtils.isFastClick and validated in order, then verifyAndSend checks the network before
 * requestEmailCode posts. Handling of the response is left to EmailRegisterCallback.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

public class GATRegistActivity extends Activity implements View.OnClickListener {
	
	// 当前实例
	private static GATRegistActivity instance;
	
	@ViewInject(R.id.titleText) TextView titleView;	
	@ViewInject(R.id.titleLeft) TextView backView;	
	@ViewInject(R.id.edit_gat_email) EditText emailInput;	
	@ViewInject(R.id.edit_gat_code) EditText codeInput;	
	@ViewInject(R.id.tv_gat_code) TextView codeView;	
	@ViewInject(R.id.tv_gat_email_next) TextView nextView;	
	@ViewInject(R.id.laout_gat_services) LinearLayout servicesLayout;	
	@ViewInject(R.id.img_gat_services) ImageView servicesImage;	
	@ViewInject(R.id.gat_email_webview) LinearLayout webviewLayout;
	@ViewInject(R.id.wv) WebView webView;	
	@ViewInject(R.id.gat_email_webview_cancle) TextView webviewCancelView;	
	
	
	private boolean agreed = true;//是否同意协议
	/**
	 * generateCode indexes into this table, and its length of 10 sets the random range.
	 */
	private String[] digits = { "0", "1", "2", "3", "4", "5", "6", "7", "8","9" };
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gatregist);
		ViewUtils.inject(this);
		instance = this;
		initView();
	}

	public static GATRegistActivity getInstance() {
		return instance;
	}

	private void initView() {
		titleView.setText("会员注册");
		// Phone comes only from the intent and is sent unchanged in the email request.
		phone=getIntent().getStringExtra("phone");
		// Each new screen shows a fresh code.
		codeView.setText(generateCode(4));

		servicesImage.setBackgroundResource(R.drawable.safe_selected);
		WebSettings webSetting = webView.getSettings();
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setUseWideViewPort(true);
		webView.loadUrl("file:///android_asset/service.html");

		backView.setOnClickListener(this);
		codeView.setOnClickListener(this);
		servicesImage.setOnClickListener(this);
		nextView.setOnClickListener(this);
		servicesLayout.setOnClickListener(this);
		webviewCancelView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_left_out);
			break;
		case R.id.tv_gat_code:
			codeView.setText(generateCode(4));
			break;
		case R.id.tv_gat_email_next:
			// When DialogUtils.isFastClick returns true the tap is ignored; otherwise the checks
			// run in order and the first failure breaks out with its toast.
			if (!DialogUtils.isFastClick(this)) {
				if (TextUtils.isEmpty(emailInput.getText().toString())) {
					ToastUtil.show("请填写您的邮箱地址");
					break;
				}
				if (!ValidateUtils.isEmail(emailInput.getText().toString())) {
					ToastUtil.show("邮箱格式不正确，请核对");
					break;
				}
				if (TextUtils.isEmpty(codeInput.getText().toString())) {
					ToastUtil.show("请填写验证码");
					// A new code replaces the old one after an empty or wrong entry, so the user
					// has to type the new digits.
					codeView.setText(generateCode(4));
					break;
				}
				// codeView holds digits each followed by a space, e.g. "5 0 9 2 "; removing the
				// spaces gives "5092", which the input must equal exactly.
				if (!codeInput.getText().toString()
						.equals(codeView.getText().toString().replaceAll(" ", ""))) {
					ToastUtil.show("验证码输入错误");
					codeView.setText(generateCode(4));
					break;
				}
				if (!agreed) {
					ToastUtil.show("请勾选下方同意服务协议");
					break;
				}
				// Reached only when the email, the code and the agreement all pass.
				verifyAndSend();
			}
			break;
		case R.id.laout_gat_services:
			webviewLayout.setVisibility(View.VISIBLE);
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_bottom_in));
			break;
		case R.id.img_gat_services:
			if (agreed) {
				agreed = false;
				servicesImage.setBackgroundResource(R.drawable.safe_normal);
			} else {
				agreed = true;
				servicesImage.setBackgroundResource(R.drawable.safe_selected);
			}
			break;
		// Has no break and falls through to default, which only breaks.
		case R.id.gat_email_webview_cancle:
			webviewLayout.setVisibility(View.GONE);
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_bottom_out));
		default:
			break;
		}
	}

	public void verifyAndSend() {
		// With no network nothing is posted and only a toast is shown.
		if (NetworkUtil.isConnected(this)) {
			requestEmailCode();
		} else {
			ToastUtil.show(R.string.checknetwork);
		}
	}

	// 提交邮箱数据
	private void requestEmailCode() {
		String email = emailInput.getText().toString();	
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("email", email);
		params.addBodyParameter("phone", phone);

		// The response goes to an EmailRegisterCallback built with this activity.
		HttpManager.postWithDialog(GATRegistActivity.this,ApiUrls.validateEmailUrl, params,new EmailRegisterCallback(this));
		
	}

	/**
	 * 创建指定数量的随机数字字符串，每个数字后带一个空格
	 *
	 * @param length 数字个数
	 */
	public String generateCode(int length) {
		// Each pass scales Math.random(), which lies in [0,1), by 10 and truncates: 0.537 gives
		// 5.37, then index 5, appending "5 ". Length 4 yields 8 characters; length 0 yields an
		// empty string.
		StringBuffer codeBuffer = new StringBuffer();
		for (int i = 0; i < length; i++) {
			Double randomNum = Math.random() * digits.length;
			codeBuffer.append(digits[randomNum.intValue()] + " ");
		}
		String code = codeBuffer.toString();
		return code;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the left-slide animation; the key event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in,R.anim.activity_left_out);
		}
		return super.onKeyDown(keyCode, event);
	}

}
