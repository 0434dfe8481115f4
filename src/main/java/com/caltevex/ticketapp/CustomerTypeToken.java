/*
 * Fastjson type token whose generic superclass ApiResponse<CustomerResult> tells JSON.parseObject
 * what to build for CustomerCallback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;

class CustomerTypeToken extends TypeReference<ApiResponse<CustomerResult>> {
        final CustomerCallback callback;

        CustomerTypeToken(CustomerCallback customerCallback) {
            this.callback =  customerCallback;
        }
    }
