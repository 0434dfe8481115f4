/*
 * A fastjson type token that keeps the full generic type ApiResponse<RecordListWrapper> for
 * AreaListCallback's parse. The owner field holds the callback that created it.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RecordListWrapper;

class AreaListTypeToken extends com.alibaba.fastjson.TypeReference<ApiResponse<RecordListWrapper>> {
    final AreaListCallback owner;

    AreaListTypeToken(AreaListCallback owner) {
        super();
        this.owner = owner;
    }
}
