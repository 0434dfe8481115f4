/*
 * Back button handler for the payment screen. When payWhere equals sub, it opens OrderListActivity
 * before finishing; otherwise it only finishes.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.util.StringUtils;

class PayBackClickListener implements View.OnClickListener {

	final ZhaoShangPayActivity activity;

	PayBackClickListener(ZhaoShangPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!StringUtils.isEmpty(activity.payWhere)
				&& activity.payWhere.equals("sub")) {
			Intent intent = new Intent(activity, OrderListActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.finish();
		}
	}

}
