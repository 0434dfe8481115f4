/*
 * A TypeReference subclass that keeps ApiResponse<SmsResult> at runtime, so SmsCodeCallback's
 * fastjson parse returns a typed SmsResult.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SmsResult;

class SmsCodeRequest extends TypeReference<ApiResponse<SmsResult>> {
	
	final SmsCodeCallback owner;

	SmsCodeRequest(SmsCodeCallback callback) {
		super();
		this.owner = callback;
	}
	
}
