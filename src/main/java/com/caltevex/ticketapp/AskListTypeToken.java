/*
 * TypeReference subclass carrying ApiResponse<PagedResult<List<Ask>>>, so fastjson keeps the
 * nested generic types when AskListCallback parses a page.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

class AskListTypeToken extends
		TypeReference<ApiResponse<PagedResult<List<Ask>>>> {

	final AskListCallback outer;

	AskListTypeToken(AskListCallback outer) {
		super();
		this.outer = outer;
	}

}
