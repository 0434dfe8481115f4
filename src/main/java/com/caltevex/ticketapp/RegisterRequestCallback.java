package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * RegisterCallback2 creates one per reply and passes it to JSON.parseObject; owner is stored but not read
 * here.
 */
class RegisterRequestCallback extends TypeReference<ApiResponse<OperationResult>> {

    final RegisterCallback2 owner;

    RegisterRequestCallback(RegisterCallback2 owner) {
        this.owner = owner;
    }
}
