/*
 * A fastjson TypeReference that fixes the parse target to ApiResponse<FilmCouponList>, holding the
 * callback that creates it.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmCouponList;

class CouponListTypeToken extends com.alibaba.fastjson.TypeReference<ApiResponse<FilmCouponList>> {

    final CouponListCallback callback;

    CouponListTypeToken(CouponListCallback callback) {
        this.callback = callback;
    }
}
