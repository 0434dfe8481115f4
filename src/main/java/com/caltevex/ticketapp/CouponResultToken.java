/*
 * TypeReference subclass that lets fastjson keep the full generic type ApiResponse<UserInfo> when
 * CouponResultCallback parses a reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.UserInfo;

class CouponResultToken extends TypeReference<ApiResponse<UserInfo>> {
   final CouponResultCallback outer;

   CouponResultToken(CouponResultCallback callback) {
      this.outer = callback;
   }
}
