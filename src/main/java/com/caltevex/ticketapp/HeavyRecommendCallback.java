package com.caltevex.ticketapp;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RecommendData;
import com.caltevex.ticketapp.net.HttpCallback;

class HeavyRecommendCallback implements HttpCallback {

    final FragmentHomeTwo fragment;

    HeavyRecommendCallback(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(e_2<String> httpResponse2) {
        ApiResponse<RecommendData> apiResponse = a_2.a(httpResponse2.a, new HeavyRecommendTypeToken(this), new d_2[0]);
        RecommendData data = apiResponse.getData();
        // Null data leaves both the cache and the views untouched.
        if (data != null) {
            String jsonObject = a_2.a(data);
            fragment.app.putCachedString("home_Cache_value_Heavy", jsonObject);// 用来缓存首页重磅推荐数据
            // The response timestamp is passed along with the recommendations.
            String timestamp = apiResponse.getResult().getTimestamp();
            if (data.getHeavyRecommend() != null) {
                fragment.heavyRecommend = data.getHeavyRecommend();
                fragment.showHeavyRecommend(timestamp, fragment.heavyRecommend);
            }
            // Chart and recommendations are handled independently, and either may be missing.
            if (data.getChart() != null) {
                fragment.showChart(data.getChart());
            }
        }
    }

    /**
     * Failures are silent and change nothing shown.
     */
    @Override
    public void onFailure2(ApiError apiError, String message) {

    }

    @Override
    public void onFinish2() {

    }
}
