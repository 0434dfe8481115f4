package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SeckillResult;

/**
 * Carries the ApiResponse<SeckillResult> type argument passed to a_2.a.
 */
class SecondskillProductType extends g<ApiResponse<SeckillResult>> {

	final SecondskillProductCallback parent;

	SecondskillProductType(final SecondskillProductCallback parent) {
		this.parent = parent;
	}

}
