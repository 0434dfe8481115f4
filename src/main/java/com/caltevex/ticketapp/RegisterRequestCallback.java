package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * RegisterCallback2 creates one per reply and passes it to a_2.a; owner is stored but not read
 * here.
 */
class RegisterRequestCallback extends g<ApiResponse<OperationResult>> {

    final RegisterCallback2 owner;

    RegisterRequestCallback(RegisterCallback2 owner) {
        this.owner = owner;
    }
}
