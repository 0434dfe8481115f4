package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CheckCodeResult;

/**
 * Holds the StepThreeCheckCallback that created it. One is made for each response.
 */
class StepThreeCheckRequestCallback extends g<ApiResponse<CheckCodeResult>>{

	final StepThreeCheckCallback owner;

	StepThreeCheckRequestCallback(
			StepThreeCheckCallback owner) {
		this.owner = owner;
	}
	}
