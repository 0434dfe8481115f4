/*
 * Switches the coupon screen by message code: 0 shows the list, 4 shows the empty text, and 8
 * toasts a load failure.
 */
package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.caltevex.ticketapp.util.ToastUtil;

class SelectCouponHandler extends Handler {

	final SelectCouponFragment fragment;

	SelectCouponHandler(final SelectCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message becomes 0 while coupons is non-empty, so a later 4 or 8 never hides loaded
		// coupons; for example, a failure sending 4 with 5 coupons loaded keeps the list visible.
		if (fragment.coupons != null && fragment.coupons.size() > 0) {
			msg.what = 0;
		}
		switch (msg.what) {
		case 0:
			fragment.emptyText.setVisibility(View.GONE);
			fragment.couponList.setVisibility(View.VISIBLE);
			break;
		case 4:
			fragment.couponList.setVisibility(View.GONE);
			fragment.emptyText.setVisibility(View.VISIBLE);
			break;
		case 8:
			ToastUtil.show("获取现金券失败，请重试。");
			break;
		}
	}
}
