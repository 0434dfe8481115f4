/*
 * Subclasses fastjson's TypeReference so the generic type ApiResponse<BindSettings> survives
 * erasure and can be handed to JSON.parseObject.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BindSettings;

class AccountMergeRequestCallback extends TypeReference<ApiResponse<BindSettings>>{

	final AccountMergeCallback2 owner;

	AccountMergeRequestCallback(
			AccountMergeCallback2 owner) {
		this.owner = owner;
	}

	}
