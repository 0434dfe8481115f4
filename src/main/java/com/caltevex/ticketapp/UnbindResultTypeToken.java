/*
 * TypeReference subclass that lets fastjson build ApiResponse<RelieveResult> with its generic type
 * intact.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RelieveResult;

class UnbindResultTypeToken extends
		TypeReference<ApiResponse<RelieveResult>> {

	final UnbindResultCallback outer;

	UnbindResultTypeToken(UnbindResultCallback outer) {
		super();
		this.outer = outer;
	}
}
