/*
 * Subclass of fastjson's TypeReference that captures the generic type ApiResponse<AdListWrapper>,
 * so AdCallback can parse ad responses into typed objects.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.AdListWrapper;
import com.caltevex.ticketapp.model.ApiResponse;

class AdTypeToken extends TypeReference<ApiResponse<AdListWrapper>> {
    final AdCallback callback;

    AdTypeToken(AdCallback callback) {
        this.callback = callback;
    }
}
