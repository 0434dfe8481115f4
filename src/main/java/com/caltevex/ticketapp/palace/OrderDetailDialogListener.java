/*
 * Runs after a login timeout on the order detail screen. When what is 0, it repeats exactly one
 * interrupted action, checking the retry flags in a fixed order: refund request, delete, cancel,
 * pay. If no flag is set, it reloads the order detail.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.base.BaseActivity;
import com.caltevex.ticketapp.config.ApiUrls;

class OrderDetailDialogListener implements BaseActivity.OnLoginTimeOutListener {
	final PalaceOrderDetailActivity activity;

	OrderDetailDialogListener(PalaceOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginTimeOut(int what) {
		if (what == 0) {
			// Repeat the action that was interrupted by the expired login
			if (activity.retryRefundApply) {
                activity.requestOrderAction(ApiUrls.imperialPalaceTkSqOrdersUrl);
			} else if (activity.retryDelete) {
                activity.requestOrderAction(ApiUrls.imperialPalaceDeleteOrdersUrl);
			} else if (activity.retryCancel) {
                activity.requestCancelOrder();
			} else if (activity.retryPay) {
                activity.payOrder(activity.orderId);
			} else {
                activity.loadOrderDetail();
			}
		}
	}
}
