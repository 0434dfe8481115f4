/*
 * Fetches a featured-topic link for FragmentMy and, when the parsed LinkInfo is present, opens
 * HeavyRecommendActivity with it. The response is parsed through HeavyRecommendTypeToken2; failure
 * and finish do nothing beyond their existing notes.
 */
package com.caltevex.ticketapp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.LinkInfo;
import com.caltevex.ticketapp.net.HttpCallback;

class HeavyRecommendCallback2 implements HttpCallback {
        final FragmentMy fragment;

        HeavyRecommendCallback2(FragmentMy fragment) {
            this.fragment =  fragment;
        }

        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
            ApiResponse<LinkInfo> re = JSON.parseObject(response.result, new HeavyRecommendTypeToken2(this), new Feature[0]);
            LinkInfo linkInfo = re.getData();

            if (linkInfo != null) {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), HeavyRecommendActivity.class);
                // The LinkInfo travels under "heavyRecommend" with mode "recommend";
                // WonderfulItemClickListener opens the same activity with the key and mode both
                // set to "linkList" instead.
                intent.putExtra("heavyRecommend", linkInfo);
                intent.putExtra("subject_model", "recommend");
                fragment.startActivity(intent);

            }
        }

        @Override
        public void onFailure2(ApiError error, String ErrorMsg) {
            // 专题请求失败
        }

        @Override
        public void onFinish2() {
            // 专题请求后
        }
    }
