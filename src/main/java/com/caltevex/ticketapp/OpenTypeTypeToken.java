/*
 * Fastjson type token carrying ApiResponse<OpenLink> so that OpenTypeCallback's parse builds the
 * generic structure.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OpenLink;

class OpenTypeTypeToken extends TypeReference<ApiResponse<OpenLink>> {

    final OpenTypeCallback parent;

    OpenTypeTypeToken(OpenTypeCallback parent) {
        this.parent = parent;
    }
}
