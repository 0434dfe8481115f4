/*
 * Fastjson type token carrying ApiResponse<HomeData> so that HomeDataCallback's parse builds the
 * generic structure.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.HomeData;

class HomeDataTypeToken extends TypeReference<ApiResponse<HomeData>> {

    final HomeDataCallback parent;

    HomeDataTypeToken(HomeDataCallback parent) {
        this.parent = parent;
    }
}
