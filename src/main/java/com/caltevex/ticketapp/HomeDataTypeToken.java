package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.HomeData;

/**
 * Carries ApiResponse<HomeData> as its type argument for the parse call in HomeDataCallback.
 */
class HomeDataTypeToken extends g<ApiResponse<HomeData>> {

    final HomeDataCallback parent;

    HomeDataTypeToken(HomeDataCallback parent) {
        this.parent = parent;
    }
}
