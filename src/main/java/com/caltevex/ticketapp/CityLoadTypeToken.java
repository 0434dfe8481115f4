package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CityInfo;

/**
 * Created for each response in CityLoadCallback; its type argument is ApiResponse<CityInfo>.
 */
class CityLoadTypeToken extends
		TypeReference<ApiResponse<CityInfo>> {

	final CityLoadCallback outer;

	CityLoadTypeToken(CityLoadCallback outer) {
		super();
		this.outer = outer;
	}

}
