/*
 * Carries the generic type ApiResponse<FaqList> so fastjson can parse the FAQ response into typed
 * objects.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FaqList;

class FaqTypeToken extends TypeReference<ApiResponse<FaqList>> {

    FaqTypeToken(FaqCallback owner) {
        super();
    }
}
