/*
 * Captures the nested generic type ApiResponse<PagedResult<List<City>>> so fastjson can parse the
 * city list response into typed objects.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.City;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

class CityListTypeToken extends TypeReference<ApiResponse<PagedResult<List<City>>>> {

    CityListTypeToken(CityListCallback2 owner) {
        super();
    }
}
