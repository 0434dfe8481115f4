/*
 * After each page finishes loading in the credit WebView, reports that page's title to the
 * activity's onReceivedTitle handler.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditPageClient extends WebViewClient {
		
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.onReceivedTitle(view, view.getTitle());
	}
	
	final CreditActivity activity;
	
	CreditPageClient(CreditActivity activity){
		this.activity = activity;
	}
	
}
