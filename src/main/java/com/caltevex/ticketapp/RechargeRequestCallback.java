/*
 * Captures ApiResponse<OrderSignData> as a fastjson TypeReference so the recharge response can be
 * parsed with its nested order data.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;

class RechargeRequestCallback extends TypeReference<ApiResponse<OrderSignData>>{

	final EWalletRechargeCallback owner;

	RechargeRequestCallback(
			EWalletRechargeCallback owner) {
		this.owner = owner;
	}

}
