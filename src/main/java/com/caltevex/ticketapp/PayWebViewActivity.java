/*
 * Hosts a web payment page in a WebView whose title depends on the payWay extra, and lets the back
 * key step back through the page history before leaving. The page URL comes from the "URL" intent
 * extra. ProgressChromeClient drives the progress bar, and PayWebViewClient2 receives the
 * WebView's client callbacks.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.holder.ActivityHolder;

/**
 * 支付宝、百度钱包网页支付
 *
 */
public class PayWebViewActivity extends BaseActivity implements View.OnClickListener {
	private WebView webView;
	private ProgressBar progressBar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_web_view_activity);
		webView = (WebView) findViewById(R.id.web_view);
		// Page scripts can call ActivityHolder's exposed methods under the name ylpw_app.
		// JavaScript is enabled a few lines below, before any page loads.
		webView.addJavascriptInterface(new ActivityHolder(this), "ylpw_app");
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.setWebViewClient(new PayWebViewClient2(this));
		WebSettings wSet = webView.getSettings();
		// A marker is appended to the default user agent, so requests from this view carry it in
		// their User-Agent header.
		wSet.setUserAgentString(wSet.getUserAgentString() + " ylpw_app_1.0");
		wSet.setJavaScriptEnabled(true);
		wSet.setSupportZoom(true);
		wSet.setBuiltInZoomControls(true);
		wSet.setLightTouchEnabled(true);
		wSet.setJavaScriptCanOpenWindowsAutomatically(true);
		findViewById(R.id.titleLeft).setOnClickListener(this);
		TextView tView = (TextView) findViewById(R.id.titleText);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		// Resets a static coupon selection index held by SelectCouponFragment.
		SelectCouponFragment.mPosition = -1;
		if (getIntent() != null) {

			String url = getIntent().getStringExtra("URL");
			String payWay = getIntent().getStringExtra("payWay");
			// "1" picks the first title, and any other value picks the second.
			if (payWay.equals("1")) {
				tView.setText("支付宝");

			} else {
				tView.setText("百度钱包");

			}
			webView.loadUrl(url);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.PayWebViewActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.PayWebViewActivity");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleLeft:
				onBackPressed();
				break;

			default:
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves to the previous web page while one exists. Only on the first page does the
		// key fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressBar.setProgress(newProgress);
			// The bar is hidden once loading reaches 100 percent.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
