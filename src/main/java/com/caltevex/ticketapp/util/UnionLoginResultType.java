/*
 * TypeReference subclass that captures ApiResponse<CustomerResult>, so JSON.parseObject in
 * UnionLoginCallback can build the generic response type.
 */
package com.caltevex.ticketapp.util;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;

class UnionLoginResultType extends TypeReference<ApiResponse<CustomerResult>> {
	UnionLoginResultType(UnionLoginCallback owner) {
		this.owner = owner;
	}

	final UnionLoginCallback owner;
}
