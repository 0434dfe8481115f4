package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.UserInfo;

/**
 * Fixes TypeReference's type argument to ApiResponse<UserInfo>; RegisterCallback passes an instance to JSON.parseObject.
 */
class RegisterResultType extends TypeReference<ApiResponse<UserInfo>>
{
	final RegisterCallback owner;

	RegisterResultType(RegisterCallback owner)
	{
		super();
		this.owner = owner;
	}
}
