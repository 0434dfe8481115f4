/*
 * TypeReference subclass that lets fastjson keep the full generic type ApiResponse<CommonResult>
 * when BindResultCallback parses a reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CommonResult;

class BindResultToken extends TypeReference<ApiResponse<CommonResult>> {
   final BindResultCallback outer;

   BindResultToken(BindResultCallback callback) {
      this.outer = callback;
   }
}
