/*
 * Passes the generic type ApiResponse<PromoCheckResult> to fastjson so PromoCallback receives
 * typed data.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PromoCheckResult;

class PromoTypeToken extends TypeReference<ApiResponse<PromoCheckResult>> {
    final PromoCallback owner;

    PromoTypeToken(PromoCallback owner) {
        this.owner = owner;
    }
}
