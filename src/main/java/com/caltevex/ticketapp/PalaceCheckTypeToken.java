/*
 * Fastjson type token carrying ApiResponse<PalaceStatus> so that PalaceCheckCallback's parse
 * builds the generic structure.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PalaceStatus;

class PalaceCheckTypeToken extends TypeReference<ApiResponse<PalaceStatus>> {

    final PalaceCheckCallback parent;

    PalaceCheckTypeToken(PalaceCheckCallback parent) {
        this.parent = parent;
    }
}
