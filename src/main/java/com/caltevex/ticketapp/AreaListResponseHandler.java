/*
 * Captures the generic type ApiResponse<RecordListWrapper> so fastjson can parse area lists in
 * AreaListCallback; the callback it receives is only kept as a field.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RecordListWrapper;

class AreaListResponseHandler extends TypeReference<ApiResponse<RecordListWrapper>> {
    final AreaListCallback callback;

    AreaListResponseHandler(AreaListCallback arealistcallback) {
        super();
        callback = arealistcallback;
    }
}
