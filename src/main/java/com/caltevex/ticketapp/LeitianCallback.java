/*
 * Handles the promotion-list response for FragmentMy: the parsed AppPopularizeList is shown,
 * serialised back to JSON and cached under "wonderful_activities_letian", and the fragment is
 * marked loaded. A failure shows the server message in a short toast; finish does nothing.
 */
package com.caltevex.ticketapp;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.AppPopularizeList;
import com.caltevex.ticketapp.net.HttpCallback;

class LeitianCallback implements HttpCallback {
        final FragmentMy fragment;

        LeitianCallback(FragmentMy fragment) {
            this.fragment =  fragment;
        }

        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
            ApiResponse<AppPopularizeList> reData = JSON.parseObject(response.result, new LeitianTypeToken(this), new Feature[0]);
            AppPopularizeList data = reData.getData();
            if (data != null) {
                fragment.showLeitian(data);
                // Caching the re-serialised data rather than response.result stores only the
                // payload, without the ApiResponse wrapper around it.
                String strLeitian = JSON.toJSONString(data);
                fragment.app.putCachedString("wonderful_activities_letian", strLeitian);
                // loaded is set only after a non-null payload.
                fragment.loaded = true;
            }
        }

        @Override
        public void onFailure2(ApiError error, String ErrorMsg) {
            Toast.makeText(fragment.getActivity(), ErrorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish2() {
        }
    }
