package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SeckillShareResult;

/**
 * Carries the ApiResponse<SeckillShareResult> type argument passed to a_2.a.
 */
class SecondskillShareType extends g<ApiResponse<SeckillShareResult>> {

	final SecondskillShareCallback parent;

	SecondskillShareType(final SecondskillShareCallback parent) {
		this.parent = parent;
	}

}
