/*
 * First step of the e-wallet setup, showing the service agreement and the button that moves on to
 * step two. The agreement checkbox enables or disables that button. Tapping the user-services row
 * slides in a panel holding a WebView with a bundled HTML agreement. The cancel control or the
 * back key slides the panel out again.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class EWalletStepOneActivity extends StepLineActivity implements android.widget.CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.img_table_line)
	private ImageView lineImage;
	@ViewInject(R.id.tv_open_ewallet)
	private TextView openButton;
	/**
	 * The back key closes this panel when it is visible instead of leaving the activity.
	 */
	@ViewInject(R.id.ll_webview)
	private LinearLayout webViewLayout;
	@ViewInject(R.id.ll_user_services)
	private LinearLayout userServicesLayout;
	@ViewInject(R.id.checkbox_user_service)
	private CheckBox agreeCheckBox;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ewallet_stepone);
		ViewUtils.inject(this);
		
		//进度条
		setStepLineWidth(lineImage, 1);
		
		openButton.setOnClickListener(this);
		//顶部
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText(R.string.text_ewallet);
		
		findViewById(R.id.webview_cancle).setOnClickListener(this);
		userServicesLayout.setOnClickListener(this);
		
		// The listener is set before the box is checked, so if checking changes the state,
		// onCheckedChanged enables the open button to match.
		agreeCheckBox.setOnCheckedChangeListener(this);
		//默认勾选
		agreeCheckBox.setChecked(true);
		
		WebView wb = (WebView) findViewById(R.id.wv);
		WebSettings settings = wb.getSettings();
		// Together with the wide viewport, this loads the page zoomed out to fit the screen width.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		// Loads the agreement from the app's assets, so no network is needed.
		wb.loadUrl("file:///android_asset/ewallet/ElectronicPurseNotOpenAgreement.html");
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		case R.id.tv_open_ewallet:
			// Moves on to step two.
			openActivity(EWalletStepTwoActivity.class);
			break;
		case R.id.ll_user_services:
			webViewLayout.setVisibility(View.VISIBLE);
			//加载界面动画
			webViewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_in));
			break;
		case R.id.webview_cancle:
			webViewLayout.setVisibility(View.GONE);
			//加载界面动画
			webViewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 返回键
		case KeyEvent.KEYCODE_BACK:
			// Consumes the back key while the panel is open, which keeps the activity on screen;
			// otherwise the default back handling runs.
			if(webViewLayout.getVisibility() == View.VISIBLE){
				webViewLayout.setVisibility(View.GONE);
				//加载界面动画
				webViewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		//已阅读并同意协议
		case R.id.checkbox_user_service:
			// The open button is enabled exactly while the box is checked.
			openButton.setEnabled(isChecked);
			break;

		default:
			break;
		}
		
	}
}
