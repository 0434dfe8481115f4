/*
 * Fastjson type token whose generic superclass ApiResponse<AppPopularizeList> tells
 * JSON.parseObject what to build for LeitianCallback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.AppPopularizeList;

class LeitianTypeToken extends TypeReference<ApiResponse<AppPopularizeList>> {
        final LeitianCallback callback;

        LeitianTypeToken(LeitianCallback leitianCallback) {
            this.callback =  leitianCallback;
        }
    }
