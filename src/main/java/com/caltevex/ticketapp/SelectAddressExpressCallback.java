/*
 * Compares the express fee for a newly chosen address with the order's current deliveryFee. An
 * equal fee submits the delivery change at once. A different fee opens showFeeDialog with the
 * signed difference and this addressId, and the submission waits on that dialog. Null data,
 * failures and onFinish2 all do nothing.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ExpressFee;
import com.caltevex.ticketapp.net.HttpCallback;

class SelectAddressExpressCallback implements HttpCallback {
	final SelectAddressListActivity activity;
	final int addressId;
	
	SelectAddressExpressCallback(final SelectAddressListActivity activity, final int addressId) {
		this.activity = activity;
		this.addressId = addressId;
	}

	@Override
	public void onSuccess(ResponseInfo<String> restResponse) {
		// 获取当前地址的邮费，如果和当前不一样提示用户
		ApiResponse<ExpressFee> response = JSON.parseObject(restResponse.result,
				new SelectAddressExpressType(this));
		ExpressFee expMoney = response.getData();
		if (expMoney == null) {
			return;
		}
		if (expMoney.getExpressMoney() == activity.deliveryFee) {
			activity.submitDelivery(activity.orderId, addressId, activity.deliveryType);
		} else {
			if (expMoney.getExpressMoney() > activity.deliveryFee) {
				// Concatenating with "" turns the difference into text; for example, a new fee of
				// 15 against 10 gives "+5".
				activity.showFeeDialog("+"
						+ (expMoney.getExpressMoney() - activity.deliveryFee)
						+ "", addressId);
			} else if (expMoney.getExpressMoney() < activity.deliveryFee) {
				// A lower fee uses a full-width minus sign; for example, a new fee of 8 against 10
				// gives "－2".
				activity.showFeeDialog("－"
						+ (activity.deliveryFee - expMoney.getExpressMoney())
						+ "", addressId);
			}
		}
	}

	@Override
	public void onFinish2() {

	}

	@Override
	public void onFailure2(ApiError error, String msg) {

	}
}
