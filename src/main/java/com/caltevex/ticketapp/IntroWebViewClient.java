/*
 * Keeps link clicks inside the product intro WebView: each requested URL is loaded into the same
 * view, and returning true marks the load as handled here.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class IntroWebViewClient extends WebViewClient {
	
	final ProductIntroCallback owner;
	
	IntroWebViewClient(ProductIntroCallback callback) {
		super();
		this.owner = callback;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	
}
