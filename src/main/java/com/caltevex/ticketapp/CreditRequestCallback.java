package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SignInResult;

/**
 * Holds the CreditDataCallback that created it. One is made for each response.
 */
class CreditRequestCallback extends g<ApiResponse<SignInResult>>{

	final CreditDataCallback owner;

	CreditRequestCallback(
			CreditDataCallback owner) {
		this.owner = owner;
	}

}
