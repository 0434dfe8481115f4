/*
 * Receives a string from the WebView and passes it to onValue, whose body is empty here, so the
 * value is ignored.
 */
package com.caltevex.ticketapp;

import android.webkit.ValueCallback;

class CreditValueCallback implements ValueCallback<String>{

		@Override
		public void onReceiveValue(String value) {
			onValue(value);
		}

		public void onValue(String value) {
		}
		
		final CreditActivity activity;
		
		CreditValueCallback(CreditActivity activity){
			this.activity = activity;
		}
		
	}
