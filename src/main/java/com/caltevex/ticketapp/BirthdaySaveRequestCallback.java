package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * BirthdaySaveCallback creates one per reply and passes it to a_2.a; owner is stored but not read
 * here.
 */
class BirthdaySaveRequestCallback extends g<ApiResponse<OperationResult>> {

    final BirthdaySaveCallback owner;

    BirthdaySaveRequestCallback(BirthdaySaveCallback owner) {
        this.owner = owner;
    }
}
