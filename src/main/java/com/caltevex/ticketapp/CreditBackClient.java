/*
 * Installed by the credit page's back button so that after a back navigation finishes, the loaded
 * page's title goes to the activity's title handler.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditBackClient extends WebViewClient{
		
		@Override
		public void onPageFinished(WebView view, String url) {
			owner.activity.onReceivedTitle(view, view.getTitle());
		}
		
		final CreditButtonListener owner;
		
		CreditBackClient(CreditButtonListener owner){
			this.owner = owner;
		}
	}
