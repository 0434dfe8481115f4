/*
 * Reads red-envelope info for OrderListFragment from a reply whose data wraps another data object.
 * When that inner object exists and isShow is 1, its fields are copied into the fragment and
 * showRedEnvelop is called. Failure and finish do nothing.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RedEnvelope;
import com.caltevex.ticketapp.model.RedEnvelopeResult;

class RedEnvelopeCallback
		implements
		HttpCallback {
	final OrderListFragment fragment;
	
	RedEnvelopeCallback(OrderListFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public void onSuccess(ResponseInfo<String> respone) {

		ApiResponse<RedEnvelopeResult> result = JSON.parseObject(respone.result,
				new RedEnvelopeTypeToken(this));
		// The outer data must be present; only the inner object may be null.
		RedEnvelope para = result.getData().getData();
		if (para != null
				&& 1 == para.getIsShow()) {

			// The five fields are set before showRedEnvelop runs, and the amount limit is stored
			// as redEnvelopeCount.
			fragment.shareTitle = para.getTitle();
			fragment.shareDescription = para.getDescription();
			fragment.redEnvelopeId = para.getRedEnveLopeId();
			fragment.redEnvelopeCount = para.getAmountLimit();
			fragment.shareUrl = para.getShareUrl();

			fragment.showRedEnvelop();
		}

	}

	@Override
	public void onFailure2(ApiError error, String failureMsg) {

	}

	@Override
	public void onFinish2() {

	}

}
