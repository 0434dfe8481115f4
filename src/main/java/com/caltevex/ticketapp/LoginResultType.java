package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;

/**
 * Fixes g's type argument to ApiResponse<CustomerResult>, holding the LoginActivity.
 */
class LoginResultType extends g<ApiResponse<CustomerResult>>
{
	final LoginActivity owner;

	LoginResultType(LoginActivity owner)
	{
		super();
		this.owner = owner;
	}
}
