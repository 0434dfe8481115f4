/*
 * Delegates each URL-loading decision of the credit WebView to the activity's shouldOverrideUrl
 * and returns its answer unchanged.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditUrlClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return activity.shouldOverrideUrl(view, url);
		}

		final CreditActivity activity;
		
		CreditUrlClient(CreditActivity activity){
			this.activity = activity;
		}
		
	}
