package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RegistrationList;

/**
 * Passed to JSON.parseObject by MyRegistrationResponseListener; typed to match the parsed registrations.
 */
class MyRegistrationResponseHandler extends
        TypeReference<ApiResponse<RegistrationList>> {
    final MyRegistrationResponseListener listener;

    MyRegistrationResponseHandler(MyRegistrationResponseListener listener){
        this.listener=listener;
    }
}
