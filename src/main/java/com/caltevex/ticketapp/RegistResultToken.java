/*
 * TypeReference subclass that lets fastjson keep the full generic type ApiResponse<UsableState>
 * when RegistResultCallback parses a reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.UsableState;

class RegistResultToken extends TypeReference<ApiResponse<UsableState>> {
   final RegistResultCallback outer;

   RegistResultToken(RegistResultCallback callback) {
      this.outer = callback;
   }
}
