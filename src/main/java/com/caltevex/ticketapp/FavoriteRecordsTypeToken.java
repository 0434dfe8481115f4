/*
 * Carries the nested generic type ApiResponse<PagedResult<List<ProductItem>>> so fastjson can
 * parse a page of in-progress favorites into typed product items.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;

import java.util.List;

class FavoriteRecordsTypeToken extends TypeReference<ApiResponse<PagedResult<List<ProductItem>>>> {

    FavoriteRecordsTypeToken(FavoriteRecordsCallback owner) {
        super();
    }
}
