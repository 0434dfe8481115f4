/*
 * Fastjson type token carrying ApiResponse<LinkInfoWrapper2> so that LinkInfoCallback's parse
 * builds the generic structure.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.LinkInfoWrapper2;

class LinkInfoTypeToken extends TypeReference<ApiResponse<LinkInfoWrapper2>> {

    final LinkInfoCallback parent;

    LinkInfoTypeToken(LinkInfoCallback parent) {
        this.parent = parent;
    }
}
