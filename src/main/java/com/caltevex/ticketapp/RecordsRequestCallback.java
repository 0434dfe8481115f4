package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WalletRecords;

/**
 * A fastjson TypeReference that keeps ApiResponse<WalletRecords> generic so RecordsCallback can
 * parse record lists.
 */
class RecordsRequestCallback extends
			TypeReference<ApiResponse<WalletRecords>> {

		final RecordsCallback owner;

		RecordsRequestCallback(RecordsCallback owner) {
			this.owner = owner;
		}
	}
