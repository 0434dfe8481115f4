/*
 * Fastjson type token that keeps ApiResponse<WalletRecords> at runtime for the wallet reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WalletRecords;

class WalletTypeToken
		extends
		TypeReference<ApiResponse<WalletRecords>> {
	final OrderPayWalletCallback owner;
	
	WalletTypeToken(OrderPayWalletCallback owner) {
		
		this.owner = owner;

	}

}
