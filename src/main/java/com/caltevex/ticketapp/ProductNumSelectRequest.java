/*
 * A TypeReference subclass for fastjson that keeps ApiResponse<AddressListWrapper> at runtime; its
 * constructor takes an AddressListCallback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.AddressListWrapper;

class ProductNumSelectRequest extends TypeReference<ApiResponse<AddressListWrapper>> {
	
	final AddressListCallback owner;

	ProductNumSelectRequest(AddressListCallback callback) {
		super();
		this.owner = callback;
	}

}
