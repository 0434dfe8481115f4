/*
 * A fastjson TypeReference that fixes the parse target to ApiResponse<FilmCouponDetail>, holding
 * the callback that creates it.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmCouponDetail;

class CouponDetailTypeToken extends com.alibaba.fastjson.TypeReference<ApiResponse<FilmCouponDetail>> {

    final CouponDetailCallback callback;

    CouponDetailTypeToken(CouponDetailCallback callback) {
        this.callback = callback;
    }
}
