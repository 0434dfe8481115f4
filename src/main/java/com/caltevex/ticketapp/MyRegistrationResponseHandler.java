package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RegistrationList;

/**
 * Passed to a_2.a by MyRegistrationResponseListener; typed to match the parsed registrations.
 */
class MyRegistrationResponseHandler extends
        g<ApiResponse<RegistrationList>> {
    final MyRegistrationResponseListener listener;

    MyRegistrationResponseHandler(MyRegistrationResponseListener listener){
        this.listener=listener;
    }
}
