package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CheckResult;

/**
 * Fixes ApiResponse<CheckResult> as the generic argument for the parse in CheckResultCallback.
 */
class CheckResultToken extends g<ApiResponse<CheckResult>> {
   final CheckResultCallback outer;

   CheckResultToken(CheckResultCallback callback) {
      this.outer = callback;
   }
}
