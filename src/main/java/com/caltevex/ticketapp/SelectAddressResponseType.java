/*
 * Type token for parsing the address-list reply. The parent field holds the creating callback and
 * is not read here.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.AddressListWrapper;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Carries the ApiResponse<AddressListWrapper> type argument passed to JSON.parseObject.
 */
class SelectAddressResponseType extends
		TypeReference<ApiResponse<AddressListWrapper>> {

	final SelectAddressResponseCallback parent;

	SelectAddressResponseType(final SelectAddressResponseCallback parent) {
		this.parent = parent;
	}

}
