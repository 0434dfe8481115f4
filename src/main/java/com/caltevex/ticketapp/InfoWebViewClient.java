/*
 * WebView client for InfoActivity that loads every requested link in the same WebView instead of
 * handing it to another app.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InfoWebViewClient extends WebViewClient
{
	final InfoActivity activity;

	InfoWebViewClient(InfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * 拦截 url 覆盖 指定 的url
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		// Returning true tells the WebView the load was handled here.
		return true;
	}
}
