/*
 * Forwards each page title reported by the WebView's chrome client to the credit activity's
 * onReceivedTitle, the same handler the page clients call.
 */
package com.caltevex.ticketapp;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditChromeClient extends WebChromeClient{
		@Override
		public void onReceivedTitle(WebView view, String title) {
			activity.onReceivedTitle(view, title);
		}
		
		final CreditActivity activity;
		
		CreditChromeClient(CreditActivity activity){
			this.activity = activity;
		}
	}
