package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;

/**
 * Fixes TypeReference's type argument to ApiResponse<CustomerResult>, holding the LoginActivity.
 */
class LoginResultType extends TypeReference<ApiResponse<CustomerResult>>
{
	final LoginActivity owner;

	LoginResultType(LoginActivity owner)
	{
		super();
		this.owner = owner;
	}
}
