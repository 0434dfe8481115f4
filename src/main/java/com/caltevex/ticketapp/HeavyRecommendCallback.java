/*
 * Handles the heavy recommendation reply by parsing it as ApiResponse<RecommendData>. When data is
 * present, it caches the data as JSON under home_Cache_value_Heavy. It then shows any heavy
 * recommendation with the timestamp from the result section, and passes any chart to
 * cacheDisplayImage. Failure and finish do nothing.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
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
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<RecommendData> apiResponse = JSON.parseObject(response.result, new HeavyRecommendTypeToken(this), new Feature[0]);
        RecommendData data = apiResponse.getData();
        if (data != null) {
            // The whole data object is cached before the null checks below, so the cache also
            // holds a reply with no recommendation or chart.
            String json = JSON.toJSONString(data);
            fragment.app.putCachedString("home_Cache_value_Heavy", json);// 用来缓存首页重磅推荐数据
            // This is read before either branch runs, so whenever data is non-null the result
            // section must be present too.
            String timestamp = apiResponse.getResult().getTimestamp();
            if (data.getHeavyRecommend() != null) {
                fragment.heavyRecommend = data.getHeavyRecommend();
                fragment.showHeavyRecommend(timestamp, fragment.heavyRecommend);
            }
            if (data.getChart() != null) {
                fragment.cacheDisplayImage(data.getChart());
            }
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {

    }

    @Override
    public void onFinish2() {

    }
}
