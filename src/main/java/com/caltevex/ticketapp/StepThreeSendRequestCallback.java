/*
 * Captures ApiResponse<SendCodeResult> as a fastjson TypeReference so the send-code response
 * parses with its nested result type.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SendCodeResult;

class StepThreeSendRequestCallback extends TypeReference<ApiResponse<SendCodeResult>>{

	final StepThreeSendCallback owner;

	StepThreeSendRequestCallback(
			StepThreeSendCallback owner) {
		this.owner = owner;
	}
	}
