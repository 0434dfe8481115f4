/*
 * Decides what the credit page's back button does, based on the current title text.
 */
package com.caltevex.ticketapp;

import android.view.View;

class CreditButtonListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Either of these two titles closes the screen through finishWithResult, and the third
			// title reloads the credit mall instead of going back.
			if (activity.titleText.getText().toString().equals("示例积分商城") || activity.titleText.getText().toString().equals("找不到网页")) {
				activity.finishWithResult();
			} else {
				if (activity.titleText.getText().toString().equals("兑换结果")) {
					activity.loadCreditMall();
				} else {
					// The client is swapped before going back so the previous page's title reaches
					// the activity once it loads; with no history the activity finishes with a
					// left slide.
					activity.webView.setWebViewClient(new CreditBackClient(this));
					if (activity.webView.canGoBack()) {
						activity.webView.goBack();
					} else {
						activity.finish();
						activity.overridePendingTransition(R.anim.activity_left_in,
								R.anim.activity_left_out);
					}
				}
			}
		}
		
		final CreditActivity activity;
		
		CreditButtonListener(CreditActivity activity){
			this.activity = activity;
		}
	}
