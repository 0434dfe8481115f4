/*
 * Keeps link navigation inside the contact page's WebView: each requested URL is loaded in the
 * same view, and returning true stops the system from handling it elsewhere.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContactUsWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		
		final ContactUsActivity activity;
		
		ContactUsWebViewClient(ContactUsActivity activity){
			this.activity = activity;
		}
		
	}
