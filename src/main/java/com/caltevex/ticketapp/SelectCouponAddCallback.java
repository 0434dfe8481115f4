/*
 * Returns a newly added coupon to the caller. When the reply carries a cashcouponMap, it shows a
 * success toast, resets the static mPosition to -1, and puts price, cashcouponno, cashcouponName
 * and mPosition into a RESULT_OK intent before finishing. A reply without the map does nothing.
 * Error 20001 starts login through LoginHelper with the fragment, and other errors toast the
 * message.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;
import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.Coupon;
import com.caltevex.ticketapp.model.CouponDataWrapper;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.LoginHelper;
import com.caltevex.ticketapp.util.ToastUtil;

class SelectCouponAddCallback implements HttpCallback {
	final SelectCouponFragment fragment;
	
	SelectCouponAddCallback(final SelectCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> restResponse) {
		ApiResponse<CouponDataWrapper> response = JSON.parseObject(restResponse.result,
				new SelectCouponAddType(this));
		CouponDataWrapper data = response.getData();
		if (data != null && data.getCashcouponMap() != null) {
			ToastUtil.show("添加成功");
			// mPosition is static on SelectCouponFragment, so every instance is affected. -1
			// matches no list row, the same value the no-coupon choice uses.
			SelectCouponFragment.mPosition = -1;
			Coupon cashcouponMap = data.getCashcouponMap();
			Intent intent = new Intent();
			intent.putExtra("price", cashcouponMap.getParvalue());
			intent.putExtra("cashcouponno", cashcouponMap.getCashcouponinfoid());
			intent.putExtra("cashcouponName", cashcouponMap.getCashcouponname());
			intent.putExtra("mPosition", SelectCouponFragment.mPosition);
			fragment.getActivity()
					.setResult(Activity.RESULT_OK, intent);
			fragment.getActivity().finish();
		}
	}

	@Override
	public void onFinish2() {
		
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		if (error.getCode() == 20001) {
			LoginHelper.login(fragment.getActivity(), fragment);
		} else {
			ToastUtil.show(msg);
		}
	}

}
