package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * Holds the StepFiveCallback that created it. One is made for each response.
 */
class StepFiveRequestCallback extends TypeReference<ApiResponse<OperationResult>>{

	final StepFiveCallback owner;

	StepFiveRequestCallback(
			StepFiveCallback owner) {
		this.owner = owner;
	}
	}
