package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RecommendData;

/**
 * Carries ApiResponse<RecommendData> as its type argument for the parse call in
 * HeavyRecommendCallback.
 */
class HeavyRecommendTypeToken extends g<ApiResponse<RecommendData>> {

    final HeavyRecommendCallback parent;

    HeavyRecommendTypeToken(HeavyRecommendCallback parent) {
        this.parent = parent;
    }
}
