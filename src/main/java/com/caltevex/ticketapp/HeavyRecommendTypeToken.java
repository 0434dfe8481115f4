/*
 * Fastjson type token whose type argument, ApiResponse<RecommendData>, tells
 * HeavyRecommendCallback's parse which generic structure to build.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RecommendData;

class HeavyRecommendTypeToken extends TypeReference<ApiResponse<RecommendData>> {

    final HeavyRecommendCallback parent;

    HeavyRecommendTypeToken(HeavyRecommendCallback parent) {
        this.parent = parent;
    }
}
