package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.AddressWrapper2;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Fixes TypeReference's type argument to ApiResponse<AddressWrapper2>, keeping a reference to
 * AddIdCardActivity.
 */
class AddIdCardResultType extends TypeReference<ApiResponse<AddressWrapper2>>
{
	final AddIdCardActivity activity;

	AddIdCardResultType(AddIdCardActivity activity)
	{
		super();
		this.activity = activity;
	}
}
