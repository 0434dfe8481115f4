/*
 * Fastjson type token that keeps ApiResponse<RedEnvelopeResult> at runtime for the red-envelope
 * reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RedEnvelopeResult;

class RedEnvelopeTypeToken
		extends
		TypeReference<ApiResponse<RedEnvelopeResult>> {
	
	final RedEnvelopeCallback owner;
	

	RedEnvelopeTypeToken(RedEnvelopeCallback owner) {

		this.owner = owner;

	}

}
