/*
 * TypeReference subclass that lets fastjson build ApiResponse<StarRecommendInfo> with its generic
 * type intact; the outer field is stored but not read here.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.StarRecommendInfo;

class ArtistInfoTypeToken extends
		TypeReference<ApiResponse<StarRecommendInfo>> {

	final ArtistInfoCallback outer;

	ArtistInfoTypeToken(ArtistInfoCallback outer) {
		super();
		this.outer = outer;
	}

}
