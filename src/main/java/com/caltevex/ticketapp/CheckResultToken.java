/*
 * TypeReference subclass that lets fastjson keep the full generic type ApiResponse<CheckResult>
 * when CheckResultCallback parses a reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CheckResult;

class CheckResultToken extends TypeReference<ApiResponse<CheckResult>> {
   final CheckResultCallback outer;

   CheckResultToken(CheckResultCallback callback) {
      this.outer = callback;
   }
}
