/*
 * A fastjson TypeReference for ApiResponse<CheckCodeResult>, preserving the generic type so the
 * code-check result can be parsed.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CheckCodeResult;

class StepThreeCheckRequestCallback extends TypeReference<ApiResponse<CheckCodeResult>>{

	final StepThreeCheckCallback owner;

	StepThreeCheckRequestCallback(
			StepThreeCheckCallback owner) {
		this.owner = owner;
	}
	}
