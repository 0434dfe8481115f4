package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BindPhoneResult;

/**
 * BindPhoneCallback creates one per reply and passes it to JSON.parseObject; owner is stored but not read
 * here.
 */
class BindPhoneRequestCallback extends TypeReference<ApiResponse<BindPhoneResult>> {

    final BindPhoneCallback owner;

    BindPhoneRequestCallback(BindPhoneCallback owner) {
        this.owner = owner;
    }
}
