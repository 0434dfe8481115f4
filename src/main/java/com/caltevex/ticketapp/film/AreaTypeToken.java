/*
 * Captures the generic type ApiResponse<RecordListWrapper> for fastjson, so AreaCallback can parse
 * the area list response into typed records.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RecordListWrapper;

class AreaTypeToken extends TypeReference<ApiResponse<RecordListWrapper>> {
    final AreaCallback callback;

    AreaTypeToken(AreaCallback callback) {
        this.callback = callback;
    }
}
