/*
 * Opens a web page whose title and address arrive as the Title and URL extras. It is shown in a
 * WebView set up for JavaScript, DOM storage, zoom controls and wide-viewport overview layout,
 * with navigation handled by PushWebViewClient. The title back button and the hardware back key
 * both step back through the WebView's history first, and leave the screen only when there is
 * nothing left to go back to. Resume and pause report page start and end to Umeng analytics.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class PushActivity extends BaseActivity implements View.OnClickListener{
	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_web_view_activity);

		String title = getIntent().getStringExtra("Title");
		String url = getIntent().getStringExtra("URL");
		webView = (WebView)findViewById(R.id.web_view);

		/* Web设置 */
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setPluginState(WebSettings.PluginState.ON);//支持插件

		webSettings.setBuiltInZoomControls(true);//启用内置缩放功能。
		webSettings.setBlockNetworkImage(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);//加载页面够大来适应WebView
	/* 默认的编码机制，如果解析出来的页面乱码，则需要设置这里*/
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片.
		webSettings.setBlockNetworkImage(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// JavaScript is not allowed to open new windows automatically.
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webView.setWebViewClient(new PushWebViewClient(this));
		
		findViewById(R.id.titleLeft).setOnClickListener(this);

		((TextView)findViewById(R.id.titleText)).setText(title);

		if (getIntent() != null) {
			webView.loadUrl(url);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.PushActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.PushActivity");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			if (webView.canGoBack()) {
				//返回上一层
				webView.goBack();
			} else {
				this.onBackPressed();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Returning true marks the back key as consumed so the activity stays open; other keys,
		// and back presses with no history, get the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			//返回上一层
			webView.goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
