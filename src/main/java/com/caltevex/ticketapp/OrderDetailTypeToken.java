/*
 * Fastjson type token that keeps ApiResponse<OrderConfig> at runtime for the order-detail reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderConfig;

class OrderDetailTypeToken
		extends
		TypeReference<ApiResponse<OrderConfig>> {

	final OrderDetailCallback owner;

	OrderDetailTypeToken(OrderDetailCallback owner) {

		this.owner = owner;

	}

}
