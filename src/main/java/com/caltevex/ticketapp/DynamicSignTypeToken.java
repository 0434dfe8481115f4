/*
 * Fastjson type token whose generic superclass ApiResponse<DynamicAppIcon> tells JSON.parseObject
 * what to build for DynamicSignCallback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.DynamicAppIcon;

class DynamicSignTypeToken extends TypeReference<ApiResponse<DynamicAppIcon>> {
        final DynamicSignCallback callback;

        DynamicSignTypeToken(DynamicSignCallback dynamicSignCallback) {
            this.callback =  dynamicSignCallback;
        }
    }
