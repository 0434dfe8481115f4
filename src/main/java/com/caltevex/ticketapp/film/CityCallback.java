/*
 * Stores the city id from a city-lookup reply in the app cache under "cityId". A reply with no
 * data or a null id leaves the cached value unchanged, and failures and completion do nothing.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.net.HttpCallback;

class CityCallback implements HttpCallback {
    final BDFilmFragmentHome home;

    CityCallback(BDFilmFragmentHome home) {
        super();
        this.home = home;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        ApiResponse<CityInfo> response = com.alibaba.fastjson.JSON.parseObject(responseInfo.result, new CityTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]);
        CityInfo data = response.getData();
        // The "" prefix converts the id to its string form for the string cache.
        if (data != null && data.getCityId() != null) {
            home.app.putCachedString("cityId", "" + data.getCityId());
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {

    }

    @Override
    public void onFinish2() {

    }
}
