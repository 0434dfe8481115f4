/*
 * Handles the city lookup reply for the application. A non-null CityInfo has its name and id
 * written under the keys City and SiteID, once through the host setters and once through the
 * cached setters.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.net.HttpCallback;

class CityLoadCallback implements HttpCallback {

	final YongLeApplication application;

	CityLoadCallback(YongLeApplication application) {
		this.application = application;
	}

	@Override
	public void onFinish2() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<CityInfo> cityResponse = JSON.parseObject(response.result,
				new CityLoadTypeToken(this), new Feature[0]);

		CityInfo cityInfo = cityResponse.getData();
		if (cityInfo != null) {
			String cityName = cityInfo.getCityName();

			application.putHostString("City", cityName);
			application.putHostInt("SiteID",
					cityInfo.getCityId());
			application.putCachedString("City", cityName);
			application.putCachedInt("SiteID",
					cityInfo.getCityId());
		}

		// The location client is stopped after any successful reply, even when no city came back;
		// onFailure2 does not stop it.
		if (application.locationClient != null)
			application.locationClient.stop();

	}

	@Override
	public void onFailure2(ApiError error, String errorMessage) {

	}

}
