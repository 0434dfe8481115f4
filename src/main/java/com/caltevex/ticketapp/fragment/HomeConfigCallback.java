/*
 * Handles the reply to MainActivity.requestHomeConfig. fastjson parses the body into an
 * ApiResponse of DynamicAppIcon, and non-null data goes to MainActivity.showDynamicSign, which may
 * restyle the bottom tabs. The failure and finish callbacks are empty, so a failed request leaves
 * the default tabs from initTabs as they are.
 */
package com.caltevex.ticketapp.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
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
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The response text responseInfo.result and the token go to JSON.parseObject. When the parsed data is null, the
        // tabs stay unchanged.
        ApiResponse<DynamicAppIcon> responseData = JSON.parseObject(responseInfo.result,
                new HomeConfigTypeToken(this), new Feature[0]);
        DynamicAppIcon dynamicAppIcon = responseData.getData();
        if (dynamicAppIcon != null) {
            activity.showDynamicSign(dynamicAppIcon);
        }
    }

    /**
     * An error is neither retried nor shown to the user.
     */
    @Override
    public void onFailure2(ApiError error, String errorInfo) {
    }

    @Override
    public void onFinish2() {
    }
}
