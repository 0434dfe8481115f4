package com.caltevex.ticketapp.util;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;

class LoginResultType extends g<ApiResponse<CustomerResult>> {
	LoginResultType(LoginCallback owner) {
		this.owner = owner;
	}

	final LoginCallback owner;
}
