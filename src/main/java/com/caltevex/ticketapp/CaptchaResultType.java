/*
 * fastjson reads the generic superclass of this subclass, so JSON.parseObject can build
 * ApiResponse with typed CaptchaImage data instead of untyped maps.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CaptchaImage;

/**
 * Fixes TypeReference's type argument to ApiResponse<CaptchaImage> for LoginCaptchaCallback.
 */
class CaptchaResultType extends TypeReference<ApiResponse<CaptchaImage>>
{
	final LoginCaptchaCallback owner;

	CaptchaResultType(LoginCaptchaCallback owner)
	{
		super();
		this.owner = owner;
	}
}
