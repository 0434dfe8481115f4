package com.caltevex.ticketapp.util;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;

class UnionLoginResultType extends g<ApiResponse<CustomerResult>> {
	UnionLoginResultType(UnionLoginCallback owner) {
		this.owner = owner;
	}

	final UnionLoginCallback owner;
}
