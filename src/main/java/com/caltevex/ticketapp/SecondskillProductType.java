/*
 * Type token for parsing a flash-sale product reply. The parent field holds the creating callback
 * and is not read here.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SeckillResult;

/**
 * Carries the ApiResponse<SeckillResult> type argument passed to JSON.parseObject.
 */
class SecondskillProductType extends TypeReference<ApiResponse<SeckillResult>> {

	final SecondskillProductCallback parent;

	SecondskillProductType(final SecondskillProductCallback parent) {
		this.parent = parent;
	}

}
