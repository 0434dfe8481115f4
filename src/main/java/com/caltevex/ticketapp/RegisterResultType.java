package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.UserInfo;

/**
 * Fixes g's type argument to ApiResponse<UserInfo>; RegisterCallback passes an instance to a_2.a.
 */
class RegisterResultType extends g<ApiResponse<UserInfo>>
{
	final RegisterCallback owner;

	RegisterResultType(RegisterCallback owner)
	{
		super();
		this.owner = owner;
	}
}
