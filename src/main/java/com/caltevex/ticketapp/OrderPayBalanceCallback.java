/*
 * Handles the reply to a balance payment in OrderPayActivity. A success with nothing left opens
 * the order list and closes the pay screen. A partial success lowers orderPrice to the remaining
 * amount. The server's message is toasted whenever data is present, including unsuccessful
 * payments.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.EWalletPay;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderPayBalanceCallback
		implements
		HttpCallback {

	final OrderPayActivity activity;

	OrderPayBalanceCallback(OrderPayActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onSuccess(
			ResponseInfo<String> respone) {

		ApiResponse<EWalletPay> response = JSON
				.parseObject(respone.result,
						new BalanceTypeToken(
								this));

		EWalletPay para = response.getData();
		if (para != null) {
			if (para.getIsSuccess()) { // 支付成功
				// The remaining amount is compared with exactly 0. A surplus of 0 leaves for the
				// order list, while 12.5 sets orderPrice to 12.5f and stays on the page.
				if (para.getSurplusMoney() == 0) {

					activity.openActivity(OrderListActivity.class);
					activity.finish();

				} else { // 还有剩余未支付

					// 余额支付完成，订单剩余待支付款项
					activity.orderPrice = (float) para
							.getSurplusMoney();

				}
			}
			ToastUtil.show(para.getMessage());
		}

	}

	@Override
	public void onFailure2(ApiError error,
			String failureMsg) {

		// Code 20001 asks for login, and any other failure shows its message.
		if (error.getCode() == 20001) {
			activity.showLoginDialog();
		} else {
			ToastUtil.show(failureMsg);
		}

	}

	@Override
	public void onFinish2() {

	}

}
