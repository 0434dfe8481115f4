/*
 * Handles the cash-coupon reply for OrderListFragment. It parses the body through
 * CashCouponTypeToken and, when the data says a coupon was granted, shows a tip dialog. Outside
 * taps are off and Back is swallowed by BackKeyListener2, so the OK button's
 * DialogDismissListener2 closes it. Failure and finish do nothing.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CashCoupon;

class CashCouponCallback
		implements
		HttpCallback {
	
	final OrderListFragment fragment;

	CashCouponCallback(OrderListFragment fragment) {

		this.fragment = fragment;
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> respone) {
		
		ApiResponse<CashCoupon> result = JSON.parseObject(
				respone.result, new CashCouponTypeToken(
						this));
		
		final CashCoupon cashCoupon = result.getData();

		// Null data and a false isCashcoupon both skip the dialog.
		if (null != cashCoupon
				&& cashCoupon.isCashcoupon()) {
			
			Activity activity = fragment.getActivity();
			// The reply can arrive after the fragment lost its activity or while that activity is
			// finishing. No dialog is built then.
			if (null == activity || activity.isFinishing()) {
				return;
			}
			final AlertDialog dialog = new AlertDialog.Builder(
					activity).create();
			// AlertDialog installs its own layout when first shown, so setContentView on its
			// window must come after show() or it would be replaced.
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener(new BackKeyListener2(
					this));

			Window window = dialog.getWindow();

			window.setContentView(R.layout.dialog_cash_tip);

			TextView dialogSignIn = (TextView) window
					.findViewById(R.id.dialog_sign_in);
			dialogSignIn.setText("恭喜您获得现金券奖励,请在我的现金券中查看");

			window.findViewById(R.id.tv_dialog_ok)
					.setOnClickListener(new DialogDismissListener2(
							this, dialog));
			
		}
		
	}

	@Override
	public void onFailure2(ApiError error, String failureMsg) {

	}

	@Override
	public void onFinish2() {

	}

}
