package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RankingResult;

/**
 * Fixes ApiResponse<RankingResult> as the generic argument for the parse in RankingCallback.
 */
class RankingToken extends g<ApiResponse<RankingResult>> {
   final RankingCallback outer;

   RankingToken(RankingCallback callback) {
      this.outer = callback;
   }
}
