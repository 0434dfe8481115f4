package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * BirthdaySaveCallback creates one per reply and passes it to JSON.parseObject; owner is stored but not read
 * here.
 */
class BirthdaySaveRequestCallback extends TypeReference<ApiResponse<OperationResult>> {

    final BirthdaySaveCallback owner;

    BirthdaySaveRequestCallback(BirthdaySaveCallback owner) {
        this.owner = owner;
    }
}
