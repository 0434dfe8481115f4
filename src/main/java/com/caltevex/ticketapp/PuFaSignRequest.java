/*
 * A TypeReference subclass that keeps ApiResponse<PaymentAgreement> at runtime, so
 * PuFaSignCallback's fastjson parse returns a typed agreement.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PaymentAgreement;

class PuFaSignRequest extends
		TypeReference<ApiResponse<PaymentAgreement>> {

	final PuFaSignCallback owner;

	PuFaSignRequest(PuFaSignCallback callback) {
		super();
		this.owner = callback;
	}
	
}
