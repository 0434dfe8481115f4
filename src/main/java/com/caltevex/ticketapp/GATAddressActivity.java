/*
 * Final registration step: collects name, phone, region and street address, checks them in a fixed
 * order, and posts them to the foreign-registration endpoint. The request also carries the email
 * and password that arrive as intent extras, plus device details. initView reads the extras and
 * fills deviceInfo. A register tap appends one more entry and validates, then submitRegister
 * checks connectivity before requestRegister builds the form. Region ids reach the fields only
 * through onAddressSelected from the picker dialog, and onRegisterSuccess fills UserSession and
 * moves on to LoginActivity.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.AddressDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class GATAddressActivity extends Activity implements View.OnClickListener
		,AddressDialog.OnAddressSelectedListener{

	@ViewInject(R.id.titleText) TextView titleView;	
	@ViewInject(R.id.titleLeft) TextView backView;	
	@ViewInject(R.id.gat_user_name) EditText nameInput;	
	@ViewInject(R.id.gat_user_phone) EditText phoneInput;	
	@ViewInject(R.id.gat_user_email)TextView emailView;	
	@ViewInject(R.id.gat_user_address)TextView addressView;	
	@ViewInject(R.id.gat_user_detailed_address)EditText detailAddressInput;	
	@ViewInject(R.id.tv_gat_registered)TextView registeredView;	
	@ViewInject(R.id.gat_address_services)LinearLayout servicesLayout;
	@ViewInject(R.id.img_gat_address_services)ImageView servicesImage;	
	@ViewInject(R.id.gat_address_webview)LinearLayout webviewLayout;	
	@ViewInject(R.id.wv)WebView webView;	
	@ViewInject(R.id.gat_address_webview_cancle) TextView webviewCancelView;	
	
	/**
	 * Enabled in onCreate after initView; the registration id read right after enable() is the
	 * value later sent as deviceToken.
	 */
	PushAgent pushAgent ;
	String registrationId ;	
	/**
	 * Comes from the "gat_user_pwd" extra put by GATPassWordActivity; it is sent in the request
	 * and forwarded to LoginActivity on success.
	 */
	private String userPassword;// 登录密码	
	private String userName;// 姓名
	private String phone;// 手机号码
	private String detailAddress;
	private String email ;//邮箱 
	/**
	 * Starts true to match the selected checkbox drawable set in initView; each tap on the
	 * checkbox image flips both the flag and the drawable.
	 */
	private boolean agreed = true;//是否同意服务条款
	/**
	 * Region ids stay 0 until onAddressSelected sets them; requestRegister sends them as decimal
	 * strings, e.g. 110 becomes "110".
	 */
	private int provinceId;
	private int cityId;
	private int areaId;
	private int codeId ;
	
	/**
	 * Positional list read by index in requestRegister: 0 model, 1 "Android" plus release, 2 app
	 * version, 3 channel from AnalyticsConfig, 4 the value appended on the register tap.
	 */
	private List<String> deviceInfo = new ArrayList<String>();
	private AddressDialog pickerDialog;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gat_address);
		ViewUtils.inject(this);
		initView();	
		pushAgent = PushAgent.getInstance(this);
		pushAgent.enable();	
		registrationId = pushAgent.getRegistrationId();		
	}
	
	private void initView() {
		titleView.setText("会员注册");		
		servicesImage.setBackgroundResource(R.drawable.safe_selected);
		WebSettings webSetting = webView.getSettings();
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setUseWideViewPort(true);
		webView.loadUrl("file:///android_asset/service.html");

		backView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		registeredView.setOnClickListener(this);
		servicesLayout.setOnClickListener(this);
		servicesImage.setOnClickListener(this);		
		webviewCancelView.setOnClickListener(this);
		
		// Email is shown in a read-only TextView and validated from this field, so it changes only
		// through the intent extra.
		email = getIntent().getStringExtra("email");
		userPassword = getIntent().getStringExtra("gat_user_pwd");
		// Phone only pre-fills the input; the request reads the input text, so edits made by the
		// user are what gets sent.
		phone=getIntent().getStringExtra("phone");
		emailView.setText(email);
		phoneInput.setText(phone);
	
		// The order of these adds fixes the indexes that requestRegister reads.
		deviceInfo.add(android.os.Build.MODEL);
		deviceInfo.add("Android" + android.os.Build.VERSION.RELEASE);
		deviceInfo.add(HttpManager.getVersionName(this));
		deviceInfo.add(AnalyticsConfig.getChannel(this));		

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			break;
		case R.id.gat_user_address:
			showAreaPicker();
			break;
		case R.id.tv_gat_registered:
			// Appended before any check, so every register tap adds one entry even when validation
			// fails; requestRegister reads only index 4, the first appended value.
			deviceInfo.add("33");
			userName = nameInput.getText().toString();
			String province = addressView.getText().toString();
			detailAddress = detailAddressInput.getText().toString();

			// The first failing check shows its toast and breaks out of the switch, so one message
			// appears per tap; e.g. an agreed form with a 5-character address passes the terms
			// check and stops at the length rule.
			if (TextUtils.isEmpty(userName)) {
				ToastUtil.show(R.string.message_no_name);
				break;
			}
			if (!StringUtils.hasNoSymbols(userName)) {
				ToastUtil.show(R.string.message_illegal_name);
				break;
			}
			//验证手机号
			if (TextUtils.isEmpty(phoneInput.getText().toString())) {
				ToastUtil.show(R.string.message_no_phone);
				break;
			}
			if (TextUtils.isEmpty(email)) {
				ToastUtil.show("请输入您的邮箱地址");
				break;
			}
			if (!ValidateUtils.isEmail(this.email)) {
				ToastUtil.show("邮箱格式不正确，请核对");
				break;
			}
		    // Holds the picker label, which stays empty until onAddressSelected sets it.
		    if(TextUtils.isEmpty(province)){
		    	ToastUtil.show(R.string.message_no_area);
		    	break;		    	
		    }
		    if(TextUtils.isEmpty(detailAddress)){
		    	ToastUtil.show(R.string.message_address);
		    	break;		    	
		    }
		    if(!agreed){
		    	ToastUtil.show("请阅读并同意服务条款");
		    	break;
		    }
		    // Counts characters: "12345" (5) fails and "123456" (6) passes.
		    if(detailAddress.length() < 6){
		    	ToastUtil.show(R.string.message_address_length);
		    	break;		    	
		    }		
			submitRegister();		
			break;
		//注册协议	
		case R.id.gat_address_services:
			webviewLayout.setVisibility(View.VISIBLE);
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_bottom_in));
			break;
		//同意协议
		case R.id.img_gat_address_services:
			if (agreed) {
				agreed = false;
				servicesImage.setBackgroundResource(R.drawable.safe_normal);
			} else {
				agreed = true;
				servicesImage.setBackgroundResource(R.drawable.safe_selected);
			}
			break;
		//关闭协议　	
		case R.id.gat_address_webview_cancle:
			webviewLayout.setVisibility(View.GONE);
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_bottom_out));
			break;
		default:
			break;
		}
	}
	
	public void submitRegister() {
		// With no network the request is never built and only a toast is shown.
		if (NetworkUtil.isConnected(this)) {
			requestRegister();
		} else {
			ToastUtil.show(R.string.checknetwork);
		}
	}
	
	public void showAreaPicker() {

		// Created only on first use with the ids held at that moment, all 0 on the first open;
		// later opens reuse the same dialog.
		if (pickerDialog == null) {
			pickerDialog = new AddressDialog(this, R.style.ListDialog,
					provinceId, cityId, areaId, codeId);
		}
		// Set on every open, so each selection lands in onAddressSelected.
		pickerDialog.setOnAddressSelectedListener(this);
		if (pickerDialog != null) {
			pickerDialog.setGravityAndShow(Gravity.BOTTOM);
		}

	}

	@Override
	public void onAddressSelected(String address, int province, int city,
			int area, int code) {
		// Keeps the label for display and validation, and the four ids that requestRegister sends.
		addressView.setText(address);	
		provinceId = province;
		cityId = city;
		areaId = area;	
		codeId = code;	
	}

	// 提交注册数据
	private void requestRegister() {
		// All values are sent as form body fields, with the int ids turned into strings by
		// appending "".
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("mail", email);
		params.addBodyParameter("phone",phoneInput.getText().toString());
		params.addBodyParameter("password", userPassword);
		params.addBodyParameter("phone_model", deviceInfo.get(0));
		params.addBodyParameter("phone_version", deviceInfo.get(1));
		params.addBodyParameter("client_version", deviceInfo.get(2));
		params.addBodyParameter("channel_id", deviceInfo.get(3));
		// Index 4 exists here because, in this class, requestRegister is reached only after a
		// register tap has appended it.
		params.addBodyParameter("channel_id2", deviceInfo.get(4));
		params.addBodyParameter("username", userName);
		params.addBodyParameter("province_id",provinceId+"");
		params.addBodyParameter("city_id",cityId+"");
		params.addBodyParameter("area_id",areaId+"");
		params.addBodyParameter("code_id",codeId+"");
		params.addBodyParameter("name",detailAddress);
		params.addBodyParameter("deviceToken",registrationId);
		// The result is handled by the RegisterCallback built with this activity.
		HttpManager.postWithDialog(GATAddressActivity.this,ApiUrls.registerFromForeignUrl, params,new RegisterCallback(this));

	}	
	
	//注册回调	
	final void onRegisterSuccess(UserInfo userInfo, String infoMessage) {			
		// The session cookie is copied from HttpManager first, then the user, login type 1 and sub
		// type 0 are stored.
		UserSession.setCookie(HttpManager.getSessionCookie());
		UserSession.setUser(userInfo);
		UserSession.setLoginType(1);
		UserSession.setSubType(0);
		// 注册成功
		Intent intent = new Intent(GATAddressActivity.this, LoginActivity.class);
		intent.putExtra("user_name", userInfo.getPhone());
		intent.putExtra("user_password", userPassword);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the left-slide animation; the key event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_left_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
