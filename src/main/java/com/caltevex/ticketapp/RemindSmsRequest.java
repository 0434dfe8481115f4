/*
 * A TypeReference subclass that keeps ApiResponse<PayResult> at runtime, so RemindSmsCallback's
 * fastjson parse yields a typed PayResult.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResult;

class RemindSmsRequest extends
		TypeReference<ApiResponse<PayResult>> {

	final RemindSmsCallback owner;

	RemindSmsRequest(RemindSmsCallback callback) {
		super();
		this.owner = callback;
	}

}
