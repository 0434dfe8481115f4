/*
 * Fastjson type token whose nested generic superclass makes JSON.parseObject build the paged
 * records as a List of ProductItem objects for ProductListCallback2.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;

import java.util.List;

class ProductListTypeToken2 extends TypeReference<ApiResponse<PagedResult<List<ProductItem>>>> {
        final ProductListCallback2 callback;

        ProductListTypeToken2(ProductListCallback2 productListCallback) {
            this.callback = productListCallback;
        }
    }
