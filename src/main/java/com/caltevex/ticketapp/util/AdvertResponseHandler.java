/*
 * TypeReference subclass that carries the type ApiResponse<AdvertData>, so fastjson can parse the
 * advert reply; it also keeps the callback that created it.
 */
package com.caltevex.ticketapp.util;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.AdvertData;
import com.caltevex.ticketapp.model.ApiResponse;

class AdvertResponseHandler extends TypeReference<ApiResponse<AdvertData>> {

    final AdvertClickCallback parentCallback;

    AdvertResponseHandler(AdvertClickCallback advertClickCallback) {
        super();
        parentCallback = advertClickCallback;
    }
}
