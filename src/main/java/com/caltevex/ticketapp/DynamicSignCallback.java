/*
 * Loads the home-page entry icons: the response is parsed through DynamicSignTypeToken into
 * ApiResponse<DynamicAppIcon>, and the index icon array, when present, goes to
 * FragmentHomeTwo.showDynamicSign. Failure and finish do nothing, so the home entries keep
 * whatever they showed before.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.AppIcon;
import com.caltevex.ticketapp.model.DynamicAppIcon;
import com.caltevex.ticketapp.net.HttpCallback;

    //动态获取首页入口
    class DynamicSignCallback implements HttpCallback {
        final FragmentHomeTwo fragment;

        DynamicSignCallback(FragmentHomeTwo fragmentHomeTwo) {
            this.fragment =  fragmentHomeTwo;
        }

        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
            ApiResponse<DynamicAppIcon> reData = JSON.parseObject(response.result, new DynamicSignTypeToken(this), new Feature[0]);
            DynamicAppIcon dynamicAppIcon = reData.getData();
            AppIcon[] appIconList = dynamicAppIcon.getAppIconsIndex();
            // A null array skips the update; an empty array is still passed on to showDynamicSign.
            if (appIconList != null) {
                fragment.showDynamicSign(appIconList);
            }
        }

        @Override
        public void onFailure2(ApiError error, String ErrorMsg) {
        }

        @Override
        public void onFinish2() {
        }
    }
