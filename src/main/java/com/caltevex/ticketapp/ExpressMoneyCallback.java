/*
 * Handles the freight quote for one chosen address by comparing the returned fee with the
 * activity's current yfPrice. When they match, the address is confirmed directly. Otherwise a
 * freight dialog shows the signed difference. Failures and completion are ignored.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ExpressFee;
import com.caltevex.ticketapp.net.HttpCallback;

class ExpressMoneyCallback implements HttpCallback {

	final AddressListActivity activity;
	final int addressId;

	ExpressMoneyCallback(AddressListActivity activity, int addressId) {
		this.activity = activity;
		this.addressId = addressId;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		// 反序列化成ApiResponse Model
		SelectCouponRequestType typeToken = new SelectCouponRequestType(this);
		ApiResponse<ExpressFee> express = JSON.parseObject(response.result, typeToken);
		ExpressFee expressFee = express.getData();
		// When the response carries no fee data, nothing happens, so the address is neither
		// confirmed nor questioned.
		if (expressFee != null) {
			if (expressFee.getExpressMoney() == activity.yfPrice) {
				activity.confirmAddress(activity.orderId, addressId, activity.delivery);
			} else if (expressFee.getExpressMoney() > activity.yfPrice) {
				// The fee is higher than yfPrice, so the difference is prefixed with a plus sign;
				// for example, a fee of 12 against a yfPrice of 10 shows +2.
				activity.showFreightDialog("+" + (expressFee.getExpressMoney() - activity.yfPrice), addressId);
			} else if (expressFee.getExpressMoney() < activity.yfPrice) {
				// The fee is lower, so the difference is computed as yfPrice minus the fee, which
				// keeps it positive, and a minus sign is put in front.
				activity.showFreightDialog("－" + (activity.yfPrice - expressFee.getExpressMoney()), addressId);
			}
		}
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		
	}

	@Override
	public void onFinish2() {
		
	}

}
