package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderConfig;

/**
 * Fixes TypeReference's type argument to ApiResponse<OrderConfig> for IdCardCallback's call to JSON.parseObject.
 */
class IdCardResultType extends TypeReference<ApiResponse<OrderConfig>>
{
	final IdCardCallback owner;

	IdCardResultType(IdCardCallback owner)
	{
		super();
		this.owner = owner;
	}
}
