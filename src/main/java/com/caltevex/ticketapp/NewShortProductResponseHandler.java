package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;

/**
 * Passed to JSON.parseObject by NewShortProductResponseListener; typed to match the parsed boolean result.
 */
class NewShortProductResponseHandler extends
        TypeReference<ApiResponse<BoolResult>> {
final NewShortProductResponseListener listener;

NewShortProductResponseHandler(NewShortProductResponseListener listener){
        this.listener=listener;
        }
        }
