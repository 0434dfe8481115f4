/*
 * A fastjson TypeReference keeping ApiResponse<OperationResult> generic for parsing the second
 * step's response.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

class StepTwoRequestCallback extends TypeReference<ApiResponse<OperationResult>>{

	final StepTwoCallback owner;

	StepTwoRequestCallback(
			StepTwoCallback owner) {
		this.owner = owner;
	}
	}
