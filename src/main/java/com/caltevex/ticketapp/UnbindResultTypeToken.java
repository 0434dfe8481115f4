package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RelieveResult;

/**
 * Created for each response in UnbindResultCallback; its type argument is
 * ApiResponse<RelieveResult>.
 */
class UnbindResultTypeToken extends
		g<ApiResponse<RelieveResult>> {

	final UnbindResultCallback outer;

	UnbindResultTypeToken(UnbindResultCallback outer) {
		super();
		this.outer = outer;
	}
}
