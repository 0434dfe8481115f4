package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WalletRecords;

/**
 * Holds the RecordsCallback that created it. One is made for each response.
 */
class RecordsRequestCallback extends
			g<ApiResponse<WalletRecords>> {

		final RecordsCallback owner;

		RecordsRequestCallback(RecordsCallback owner) {
			this.owner = owner;
		}
	}
