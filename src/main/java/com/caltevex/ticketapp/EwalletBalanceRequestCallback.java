package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.EWalletPay;

/**
 * EwalletBalanceCallback creates one per reply and passes it to JSON.parseObject; owner is stored but not
 * read here.
 */
class EwalletBalanceRequestCallback extends TypeReference<ApiResponse<EWalletPay>> {

    final EwalletBalanceCallback owner;

    EwalletBalanceRequestCallback(EwalletBalanceCallback owner) {
        this.owner = owner;
    }
}
