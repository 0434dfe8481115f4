/*
 * Captures ApiResponse<AddressWrapper2> as a parse target for fastjson, because subclassing
 * TypeReference keeps the type arguments that erasure would otherwise drop at runtime.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.AddressWrapper2;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Subclass of TypeReference typed to ApiResponse<AddressWrapper2>; keeps its AddaddressActivity.
 */
class AddAddressResponseHandler extends
        TypeReference<ApiResponse<AddressWrapper2>> {

    final AddaddressActivity activity;

    AddAddressResponseHandler(AddaddressActivity activity) {
        this.activity = activity;
    }
}
