/*
 * Fastjson type token whose generic superclass ApiResponse<PromotionPage> tells JSON.parseObject
 * what to build for WonderfulListCallback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PromotionPage;

class WonderfulListTypeToken extends TypeReference<ApiResponse<PromotionPage>> {
        final WonderfulListCallback callback;

        WonderfulListTypeToken(WonderfulListCallback wonderfulListCallback) {
            this.callback =  wonderfulListCallback;
        }
    }
