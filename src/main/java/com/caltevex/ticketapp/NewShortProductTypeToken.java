package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;

/**
 * Passed to JSON.parseObject by NewShortProductResponseListener; typed to match the parsed boolean result.
 */
class NewShortProductTypeToken extends
        TypeReference<ApiResponse<BoolResult>> {
final NewShortProductResponseListener listener;

NewShortProductTypeToken(NewShortProductResponseListener listener){
        this.listener=listener;
        }
        }
