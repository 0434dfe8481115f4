/*
 * TypeReference subclass that lets fastjson keep the full generic type ApiResponse<PayResult> when
 * PriceCheckCallback parses a reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResult;

class PriceCheckToken extends TypeReference<ApiResponse<PayResult>> {
   final PriceCheckCallback outer;

   PriceCheckToken(PriceCheckCallback callback) {
      this.outer = callback;
   }
}
