package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.AddressWrapper2;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Fixes g's type argument to ApiResponse<AddressWrapper2>, keeping a reference to
 * AddIdCardActivity.
 */
class AddIdCardResultType extends g<ApiResponse<AddressWrapper2>>
{
	final AddIdCardActivity activity;

	AddIdCardResultType(AddIdCardActivity activity)
	{
		super();
		this.activity = activity;
	}
}
