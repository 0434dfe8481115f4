package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.EWalletPay;

/**
 * EwalletBalanceCallback creates one per reply and passes it to a_2.a; owner is stored but not
 * read here.
 */
class EwalletBalanceRequestCallback extends g<ApiResponse<EWalletPay>> {

    final EwalletBalanceCallback owner;

    EwalletBalanceRequestCallback(EwalletBalanceCallback owner) {
        this.owner = owner;
    }
}
