/*
 * Fastjson type token whose generic superclass keeps ApiResponse<EWalletPay> at runtime, so
 * balance-payment replies parse into that type.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.EWalletPay;

class BalanceTypeToken
		extends
		TypeReference<ApiResponse<EWalletPay>> {
	
	final OrderPayBalanceCallback owner;
	
	BalanceTypeToken(OrderPayBalanceCallback onwer) {
		
		this.owner = onwer;

	}

}
