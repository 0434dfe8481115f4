package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CaptchaImage;

/**
 * Fixes g's type argument to ApiResponse<CaptchaImage> for LoginCaptchaCallback.
 */
class CaptchaResultType extends g<ApiResponse<CaptchaImage>>
{
	final LoginCaptchaCallback owner;

	CaptchaResultType(LoginCaptchaCallback owner)
	{
		super();
		this.owner = owner;
	}
}
