/*
 * Fastjson type token whose generic superclass ApiResponse<LinkInfo> tells JSON.parseObject what
 * to build for HeavyRecommendCallback2.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.LinkInfo;

class HeavyRecommendTypeToken2 extends TypeReference<ApiResponse<LinkInfo>> {
        final HeavyRecommendCallback2 callback;

        HeavyRecommendTypeToken2(HeavyRecommendCallback2 heavyRecommendCallback) {
            this.callback =  heavyRecommendCallback;
        }
    }
