package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CityInfo2;

/**
 * Created for each response in CityLoadCallback; its type argument is ApiResponse<CityInfo2>.
 */
class CityLoadTypeToken extends
		g<ApiResponse<CityInfo2>> {

	final CityLoadCallback outer;

	CityLoadTypeToken(CityLoadCallback outer) {
		super();
		this.outer = outer;
	}

}
