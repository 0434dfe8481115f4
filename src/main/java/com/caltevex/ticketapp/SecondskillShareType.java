/*
 * Type token for parsing the flash-sale share reply. The parent field holds the creating callback
 * and is not read here.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SeckillShareResult;

/**
 * Carries the ApiResponse<SeckillShareResult> type argument passed to JSON.parseObject.
 */
class SecondskillShareType extends TypeReference<ApiResponse<SeckillShareResult>> {

	final SecondskillShareCallback parent;

	SecondskillShareType(final SecondskillShareCallback parent) {
		this.parent = parent;
	}

}
