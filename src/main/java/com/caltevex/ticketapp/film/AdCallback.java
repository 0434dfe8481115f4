/*
 * Loads banner ads for the film fragment. onSuccess parses the JSON body through AdTypeToken into
 * an AdListWrapper, passes any ads to the fragment's banner adapter and toggles the ad layout. A
 * failure hides that layout. The callback only reads and writes fields of the fragment it was
 * built with.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.AdListWrapper;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;

class AdCallback implements HttpCallback {
    final BDFragmentFilm fragment;

    AdCallback(BDFragmentFilm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The type token carries the full generic type ApiResponse<AdListWrapper>, so fastjson can
        // build the nested data object instead of a plain map.
        AdListWrapper wrapper = JSON.parseObject(response.result, new AdTypeToken(this), new Feature[0]).getData();
        if (wrapper != null) {
            if (wrapper.getAd() != null && wrapper.getAd().length > 0) {
                // The layout is made visible only for filmType 0. For other types the banners are
                // still set, but the layout's visibility is left as it is.
                if (fragment.filmType == 0) {
                    fragment.adLayout.setVisibility(View.VISIBLE);
                }

                fragment.bannerAdapter.setBanners(wrapper.getAd());
            } else {
                fragment.adLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onFailure2(ApiError error, String message) {
        fragment.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFinish2() {
    }
}
