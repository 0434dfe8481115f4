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
    public void onSuccess(com.e.a.d.e_2<String> status) {
        ApiResponse<CityInfo> response = com.a.a.a_2.a(status.a, new CityTypeToken(this), new com.a.a.c.d_2[0]);
        CityInfo data = response.getData();
        // cityId is stored only when the response has one. Failures and missing ids leave any
        // earlier stored value unchanged.
        if (data != null && data.getCityId() != null) {
            home.app.putString("cityId", data.getCityId());
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {

    }

    @Override
    public void onFinish2() {

    }
}
