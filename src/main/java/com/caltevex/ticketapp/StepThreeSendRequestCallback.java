package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SendCodeResult;

/**
 * Holds the StepThreeSendCallback that created it. One is made for each response.
 */
class StepThreeSendRequestCallback extends g<ApiResponse<SendCodeResult>>{

	final StepThreeSendCallback owner;

	StepThreeSendRequestCallback(
			StepThreeSendCallback owner) {
		this.owner = owner;
	}
	}
