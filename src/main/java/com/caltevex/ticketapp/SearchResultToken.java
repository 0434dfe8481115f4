/*
 * TypeReference subclass that lets fastjson keep the full nested generic type
 * ApiResponse<PagedResult<List<ProductItem>>> when SearchResultCallback parses a reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;

import java.util.List;

class SearchResultToken extends TypeReference<ApiResponse<PagedResult<List<ProductItem>>>> {
   final SearchResultCallback outer;

   SearchResultToken(SearchResultCallback callback) {
      this.outer = callback;
   }
}
