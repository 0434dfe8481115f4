/*
 * Captures ApiResponse<CustomerResult> as a full generic type so fastjson can parse login replies
 * for LoginActivity into typed data.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;

class LoginResultType2 extends TypeReference<ApiResponse<CustomerResult>>
{
	final LoginActivity owner;

	LoginResultType2(LoginActivity owner)
	{
		super();
		this.owner = owner;
	}
}
