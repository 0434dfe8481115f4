/*
 * Carries the generic type ApiResponse<FeedbackResult> so fastjson can parse the feedback reply
 * into a typed result.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FeedbackResult;

class FeedbackTypeToken extends TypeReference<ApiResponse<FeedbackResult>> {

    FeedbackTypeToken(FeedbackCallback owner) {
        super();
    }
}
