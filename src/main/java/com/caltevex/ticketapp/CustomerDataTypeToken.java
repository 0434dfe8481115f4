/*
 * Fastjson type token whose generic superclass ApiResponse<CustomerResult> tells JSON.parseObject
 * what to build for CustomerDataCallback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;

class CustomerDataTypeToken extends TypeReference<ApiResponse<CustomerResult>> {
        final CustomerDataCallback callback;

        CustomerDataTypeToken(CustomerDataCallback customerDataCallback) {
            this.callback =  customerDataCallback;
        }
    }
