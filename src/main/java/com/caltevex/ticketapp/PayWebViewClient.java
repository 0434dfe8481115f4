/*
 * Intercepts URL loads in the payment web view. A URL that contains both the callback page path
 * and return ends the payment: it opens OrderListActivity and finishes. Any other URL is first
 * offered to the keyboard helper.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmb.pb.util.CMBKeyboardFunc;

class PayWebViewClient extends WebViewClient {

	final ZhaoShangPayActivity activity;

	PayWebViewClient(ZhaoShangPayActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 回调方法
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// res starts as true, so the callback URL and any URL the helper handles are kept out of
		// the web view; only unhandled URLs fall back to the default decision.
		boolean res = true;
		// A new helper is built for each URL load.
		CMBKeyboardFunc keyboardFunc = new CMBKeyboardFunc(activity);

		if (url.contains("mobile_android/cmbpay.htm") && url.contains("return")) {// 由回调地址判断是否为支付回调
			Intent intent = new Intent(activity, OrderListActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (!keyboardFunc.HandleUrlCall(activity.payWebView, url)) {
			res = super.shouldOverrideUrlLoading(view, url);
		}
		return res;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	/**
	 * 回调方法
	 */
	@Override
	public void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);
	}
}
