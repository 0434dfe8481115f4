/*
 * A fastjson type token that keeps the generic type ApiResponse<CityInfo> for CityCallback's
 * parse. The owner field holds the callback that created it.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CityInfo;

class CityTypeToken extends com.alibaba.fastjson.TypeReference<ApiResponse<CityInfo>> {
    final CityCallback owner;

    CityTypeToken(CityCallback owner) {
        super();
        this.owner = owner;
    }
}
