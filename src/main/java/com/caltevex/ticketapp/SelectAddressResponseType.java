package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.AddressListWrapper;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Carries the ApiResponse<AddressListWrapper> type argument passed to a_2.a.
 */
class SelectAddressResponseType extends
		g<ApiResponse<AddressListWrapper>> {

	final SelectAddressResponseCallback parent;

	SelectAddressResponseType(final SelectAddressResponseCallback parent) {
		this.parent = parent;
	}

}
