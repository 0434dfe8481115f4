/*
 * Captures the generic type ApiResponse<Object> so fastjson can parse the reply bodies of
 * XUtilsResponseHandler into that envelope.
 */
package com.caltevex.ticketapp.net;

import com.caltevex.ticketapp.model.ApiResponse;

class ObjectResultXUtilsTypeRef extends com.alibaba.fastjson.TypeReference<ApiResponse<Object>> {

    final XUtilsResponseHandler callback;

    ObjectResultXUtilsTypeRef(XUtilsResponseHandler callback) {
        super();
        this.callback = callback;
    }
}
