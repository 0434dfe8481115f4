/*
 * fastjson TypeReference subclass that keeps ApiResponse<LinkInfoWrapper> as the full target type
 * for parsing.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.LinkInfoWrapper;

class SubjectLinkListener extends TypeReference<ApiResponse<LinkInfoWrapper>> {
	final SubjectLinkCallback callback;
	
	SubjectLinkListener(SubjectLinkCallback callback) {
		this.callback = callback;
	}
}
