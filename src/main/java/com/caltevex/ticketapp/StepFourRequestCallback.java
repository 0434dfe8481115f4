/*
 * Captures ApiResponse<OperationResult> as a fastjson TypeReference for parsing the fourth step's
 * response.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

class StepFourRequestCallback extends TypeReference<ApiResponse<OperationResult>>{

	final StepFourCallback owner;

	StepFourRequestCallback(
			StepFourCallback owner) {
		this.owner = owner;
	}
	}
