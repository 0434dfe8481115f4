package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PaymentAgreement;

/**
 * Type token so fastjson parses data as PaymentAgreement.
 */
class PuFaSignTypeToken extends
		TypeReference<ApiResponse<PaymentAgreement>> {

	final PuFaSignCallback owner;

	PuFaSignTypeToken(PuFaSignCallback callback) {
		super();
		this.owner = callback;
	}
	
}
