/*
 * TypeReference subclass naming ApiResponse<PagedResult<List<CityInfo>>> for fastjson, holding the
 * city-list callback that creates it.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

class CityListResultType extends TypeReference<ApiResponse<PagedResult<List<CityInfo>>>> {
    final CityListCallback owner;

    CityListResultType(CityListCallback owner) {
        this.owner = owner;
    }
}
