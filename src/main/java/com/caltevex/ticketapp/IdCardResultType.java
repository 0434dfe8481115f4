package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderConfig;

/**
 * Fixes g's type argument to ApiResponse<OrderConfig> for IdCardCallback's call to a_2.a.
 */
class IdCardResultType extends g<ApiResponse<OrderConfig>>
{
	final IdCardCallback owner;

	IdCardResultType(IdCardCallback owner)
	{
		super();
		this.owner = owner;
	}
}
