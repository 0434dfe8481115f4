package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * Holds the StepTwoCallback that created it. One is made for each response.
 */
class StepTwoTypeToken extends TypeReference<ApiResponse<OperationResult>>{

	final StepTwoCallback owner;

	StepTwoTypeToken(
			StepTwoCallback owner) {
		this.owner = owner;
	}
	}
