/*
 * Password step of the registration flow: takes email and phone from the intent, lets the user set
 * a password with a show/hide toggle, and asks for the service terms to be accepted. onClick
 * dispatches every tap by view id. The next button checks, in order, that the password is not
 * empty, that StringUtils.isValidPassword accepts it, and that the terms are agreed. It then
 * starts GATAddressActivity with all three values and does not finish this screen. A static field
 * exposes the latest instance through getInstance.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;

public class GATPassWordActivity extends Activity implements View.OnClickListener
{
	//当前实例
	private static GATPassWordActivity instance ;	
	
	@ViewInject(R.id.titleText) TextView titleView;	
	@ViewInject(R.id.titleLeft)TextView backView;	
	@ViewInject(R.id.edit_gat_pwd)EditText passwordInput;	
	@ViewInject(R.id.img_gat_show_pwd)ImageView showPwdImage;	
	@ViewInject(R.id.laout_gat_show)LinearLayout showLayout;	
	@ViewInject(R.id.tv_gat_pwd_next)TextView nextView;	
	@ViewInject(R.id.laout_gat_pwd_services)LinearLayout servicesLayout;	
	@ViewInject(R.id.img_gat_pwd_services) ImageView servicesImage;	
	@ViewInject(R.id.gat_pwd_webview) LinearLayout webviewLayout;
	@ViewInject(R.id.wv)WebView webView;	
	@ViewInject(R.id.gat_pwd_webview_cancle)TextView webviewCancelView;	

	/**
	 * Starts true, matching the masked input; each toggle tap swaps the flag, the eye drawable and
	 * the transformation method together.
	 */
	private boolean pwdHidden = true;//是否隐藏密码	
	private boolean agreed = true;	
	private String email ;
	private String phone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gat_pwd);
		ViewUtils.inject(this);	
		instance=this;
		initView();	
	}

	private void initView() {
		titleView.setText("会员注册");
		email = getIntent().getStringExtra("email");
		phone=getIntent().getStringExtra("phone");
		
		servicesImage.setBackgroundResource(R.drawable.safe_selected);
		WebSettings webSetting = webView.getSettings();
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setUseWideViewPort(true);
		webView.loadUrl("file:///android_asset/service.html");
		backView.setOnClickListener(this);
		showLayout.setOnClickListener(this);
		nextView.setOnClickListener(this);
		servicesImage.setOnClickListener(this);
		servicesLayout.setOnClickListener(this);
		webviewCancelView.setOnClickListener(this);		
				
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			break;
		case R.id.laout_gat_show:
			if (pwdHidden) {
				pwdHidden = false;
				showPwdImage.setBackgroundResource(R.drawable.u30);
				// HideReturnsTransformationMethod shows the text plainly;
				// PasswordTransformationMethod in the other branch masks it again.
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				pwdHidden = true;
				showPwdImage.setBackgroundResource(R.drawable.u28);
				passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;
		case R.id.tv_gat_pwd_next:
			// When DialogUtils.isFastClick returns true, the whole tap is ignored and no check or
			// navigation runs.
			if (!DialogUtils.isFastClick( this)) {
				if (TextUtils.isEmpty(passwordInput.getText().toString())) {
					ToastUtil.show("请设置您的登陆密码");
					break;
				}
				if (!StringUtils.isValidPassword(passwordInput.getText().toString())) {
					ToastUtil.show("密码格式错误，请重新输入");
					break;
				}
				if (!agreed) {
					ToastUtil.show("请勾选下方同意服务协议");
					break;
				}
				// The password travels as the "gat_user_pwd" extra that GATAddressActivity reads,
				// and this screen stays in the back stack.
				Intent intent = new Intent(this,GATAddressActivity.class);
				intent.putExtra("gat_user_pwd", passwordInput.getText().toString());
				intent.putExtra("email", email);
				intent.putExtra("phone", phone);				
				startActivity(intent);
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_right_out);

			}
			break;	
		case R.id.laout_gat_pwd_services:
			// Shows the terms page loaded from assets in initView, sliding it in from the bottom.
			webviewLayout.setVisibility(View.VISIBLE);
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_bottom_in));				
			break;
		case R.id.img_gat_pwd_services:
			if (agreed) {
				agreed = false;
				servicesImage.setBackgroundResource(R.drawable.safe_normal);
			} else {
				agreed = true;
				servicesImage.setBackgroundResource(R.drawable.safe_selected);
			}
			break;
		// Has no break and falls through to default, which only breaks.
		case R.id.gat_pwd_webview_cancle:
			webviewLayout.setVisibility(View.GONE);
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_bottom_out));
		default:
			break;
		}
	}
	
	public static GATPassWordActivity getInstance() {
		return instance;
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
