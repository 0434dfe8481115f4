/*
 * Fastjson type token that keeps ApiResponse<AddressWrapper> at runtime for parsing the
 * default-address reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.AddressWrapper;
import com.caltevex.ticketapp.model.ApiResponse;

class DefaultAddressTypeToken
		extends
		TypeReference<ApiResponse<AddressWrapper>> {
	final DefaultAddressCallback owner;

    DefaultAddressTypeToken (DefaultAddressCallback owner) {
		
		this.owner = owner;

	}


}
