/*
 * Loads the wallet for OrderPayActivity. When the wallet exists and isOpen is 1, its remaining
 * balance becomes totalAmount; otherwise totalAmount is left unchanged. Failures with code 20001
 * ask for login, and others are toasted.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WalletRecords;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderPayWalletCallback
		implements
		HttpCallback {

	final OrderPayActivity activity;

	OrderPayWalletCallback(OrderPayActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onSuccess(ResponseInfo<String> respone) {

		ApiResponse<WalletRecords> response = JSON
				.parseObject(respone.result, new WalletTypeToken(
						this));
		WalletRecords record = response.getData();

		if (record != null
				&& record.getWallet() != null
				&& record.getWallet().getIsOpen() == 1) { // 电子钱包正常
			// OrderPayHandler case 1 reads this value to show the balance and cap the amount paid.
			activity.totalAmount = record.getWallet()
					.getSurplus();
		}

	}

	@Override
	public void onFailure2(ApiError error, String failureMsg) {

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
