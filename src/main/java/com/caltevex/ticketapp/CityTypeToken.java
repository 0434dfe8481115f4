package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CityInfo2;

/**
 * Carries ApiResponse<CityInfo2> as its type argument for the parse call in CityChangeCallback.
 */
class CityTypeToken extends g<ApiResponse<CityInfo2>> {

    final CityChangeCallback parent;

    CityTypeToken(CityChangeCallback parent) {
        this.parent = parent;
    }
}
