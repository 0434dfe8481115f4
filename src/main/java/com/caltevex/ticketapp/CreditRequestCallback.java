/*
 * Captures ApiResponse<SignInResult> as a fastjson TypeReference so the nested generic data type
 * can be deserialized.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SignInResult;

class CreditRequestCallback extends TypeReference<ApiResponse<SignInResult>>{

	final CreditDataCallback owner;

	CreditRequestCallback(
			CreditDataCallback owner) {
		this.owner = owner;
	}

}
