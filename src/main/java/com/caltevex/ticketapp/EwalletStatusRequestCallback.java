package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WalletRecords;

/**
 * EwalletStatusCallback creates one per reply and passes it to JSON.parseObject; owner is stored but not read
 * here.
 */
class EwalletStatusRequestCallback extends TypeReference<ApiResponse<WalletRecords>> {

    final EwalletStatusCallback owner;

    EwalletStatusRequestCallback(EwalletStatusCallback owner) {
        this.owner = owner;
    }
}
