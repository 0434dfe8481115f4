package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BindPhoneResult;

/**
 * BindPhoneCallback creates one per reply and passes it to a_2.a; owner is stored but not read
 * here.
 */
class BindPhoneRequestCallback extends g<ApiResponse<BindPhoneResult>> {

    final BindPhoneCallback owner;

    BindPhoneRequestCallback(BindPhoneCallback owner) {
        this.owner = owner;
    }
}
