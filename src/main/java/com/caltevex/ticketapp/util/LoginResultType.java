/*
 * TypeReference subclass that captures ApiResponse<CustomerResult>, so JSON.parseObject in
 * LoginCallback keeps the generic type when it parses.
 */
package com.caltevex.ticketapp.util;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;

class LoginResultType extends TypeReference<ApiResponse<CustomerResult>> {
	LoginResultType(LoginCallback owner) {
		this.owner = owner;
	}

	final LoginCallback owner;
}
