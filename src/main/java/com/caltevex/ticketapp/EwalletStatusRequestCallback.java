package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WalletRecords;

/**
 * EwalletStatusCallback creates one per reply and passes it to a_2.a; owner is stored but not read
 * here.
 */
class EwalletStatusRequestCallback extends g<ApiResponse<WalletRecords>> {

    final EwalletStatusCallback owner;

    EwalletStatusRequestCallback(EwalletStatusCallback owner) {
        this.owner = owner;
    }
}
