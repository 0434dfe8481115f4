/*
 * TypeReference subclass that lets fastjson build ApiResponse<BaskSingleCity> with its generic
 * type kept; the outer field is stored but not read here.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BaskSingleCity;

class CircularProductsTypeToken extends
		TypeReference<ApiResponse<BaskSingleCity>> {

	final CircularProductsCallback outer;

	CircularProductsTypeToken(CircularProductsCallback outer) {
		super();
		this.outer = outer;
	}

}
