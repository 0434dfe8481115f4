/*
 * Subclassing TypeReference keeps the generic type ApiResponse<ServerTimeData>, so fastjson can
 * parse the server time response into typed data.
 */
package com.caltevex.ticketapp.widget;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ServerTimeData;

class ResponseTypeToken extends TypeReference<ApiResponse<ServerTimeData>>{
	final SeatLoadCallback callback;

	ResponseTypeToken(SeatLoadCallback callback){
		this.callback = callback;
	}
}
