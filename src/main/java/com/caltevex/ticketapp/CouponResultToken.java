package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.UserInfo;

/**
 * Fixes ApiResponse<UserInfo> as the generic argument for the parse in CouponResultCallback.
 */
class CouponResultToken extends g<ApiResponse<UserInfo>> {
   final CouponResultCallback outer;

   CouponResultToken(CouponResultCallback callback) {
      this.outer = callback;
   }
}
