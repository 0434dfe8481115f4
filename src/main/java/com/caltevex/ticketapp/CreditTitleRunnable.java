/*
 * When run, calls the activity's static pageTitleListener with its web view, passing the current
 * URL as the title argument.
 */
package com.caltevex.ticketapp;

class CreditTitleRunnable implements Runnable {

		@Override
		public void run() {
			CreditActivity.pageTitleListener.onReceivedTitle(activity.webView,
						activity.webView.getUrl());
		}
		
		final CreditActivity activity;
		
		CreditTitleRunnable(CreditActivity activity){
			this.activity = activity;
		}
		
	}
