package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.AddressWrapper2;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Same shape as AddAddressResponseHandler: TypeReference typed to ApiResponse<AddressWrapper2>, holding the
 * activity.
 */
class AddAddressResponseHandler2 extends
        TypeReference<ApiResponse<AddressWrapper2>> {

    final AddaddressActivity activity;

    AddAddressResponseHandler2(AddaddressActivity activity) {
        this.activity = activity;
    }
}
