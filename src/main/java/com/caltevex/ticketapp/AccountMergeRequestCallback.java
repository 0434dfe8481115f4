package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BindSettings;

/**
 * Holds the AccountMergeCallback2 that created it. One is made for each response.
 */
class AccountMergeRequestCallback extends g<ApiResponse<BindSettings>>{

	final AccountMergeCallback2 owner;

	AccountMergeRequestCallback(
			AccountMergeCallback2 owner) {
		this.owner = owner;
	}

	}
