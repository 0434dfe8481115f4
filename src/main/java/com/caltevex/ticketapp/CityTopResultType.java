/*
 * TypeReference subclass naming ApiResponse<PagedResult<List<CityInfo>>> for parsing the hot-city
 * reply with fastjson.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

class CityTopResultType extends TypeReference<ApiResponse<PagedResult<List<CityInfo>>>> {
    final CityTopCallback owner;

    CityTopResultType(CityTopCallback owner) {
        this.owner = owner;
    }
}
