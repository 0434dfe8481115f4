package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CityInfo;

/**
 * Carries ApiResponse<CityInfo> as its type argument for the parse call in CityChangeCallback.
 */
class CityTypeToken extends TypeReference<ApiResponse<CityInfo>> {

    final CityChangeCallback parent;

    CityTypeToken(CityChangeCallback parent) {
        this.parent = parent;
    }
}
