package com.caltevex.ticketapp.fragment;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.DynamicAppIcon;
import com.caltevex.ticketapp.net.HttpCallback;

class HomeConfigCallback implements HttpCallback {
    final MainActivity activity;

    HomeConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(e_2<String> arg0) {
        // The response text arg0.a and the token go to a_2.a. When the parsed data is null, the
        // tabs stay unchanged.
        ApiResponse<DynamicAppIcon> responseData = a_2.a(arg0.a,
                new HomeConfigTypeToken(this), new d_2[0]);
        DynamicAppIcon dynamicAppIcon = responseData.getData();
        if (dynamicAppIcon != null) {
            activity.showDynamicSign(dynamicAppIcon);
        }
    }

    /**
     * On failure the default tab icons and titles stay in place.
     */
    @Override
    public void onFailure2(ApiError arg0, String arg1) {
    }

    @Override
    public void onFinish2() {
    }
}
