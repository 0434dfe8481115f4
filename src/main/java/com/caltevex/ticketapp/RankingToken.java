/*
 * TypeReference subclass that lets fastjson keep the full generic type ApiResponse<RankingResult>
 * when RankingCallback parses a reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RankingResult;

class RankingToken extends TypeReference<ApiResponse<RankingResult>> {
   final RankingCallback outer;

   RankingToken(RankingCallback callback) {
      this.outer = callback;
   }
}
