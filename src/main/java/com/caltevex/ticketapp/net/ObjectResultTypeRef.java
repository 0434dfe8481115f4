/*
 * Captures the full generic type ApiResponse<Object> so fastjson can parse the replies of
 * HttpResponseHandler into it.
 */
package com.caltevex.ticketapp.net;

import com.caltevex.ticketapp.model.ApiResponse;

class ObjectResultTypeRef extends com.alibaba.fastjson.TypeReference<ApiResponse<Object>> {

    final HttpResponseHandler callback;

    ObjectResultTypeRef(HttpResponseHandler callback) {
        super();
        this.callback = callback;
    }
}
