/*
 * Applies a full home-page reply to the fragment, first caching the parsed HomeData as JSON under
 * home_Cache_value. It then replaces the product list, refreshes the banners and indicators, and
 * shows or hides the recommend header and the ad layout according to their array lengths. Next it
 * shows the notice and subject events and scrolls the list to the top. A failure shows a network
 * toast, and finish stops the pull-to-refresh.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.HomeData;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class HomeDataCallback implements HttpCallback {

    final FragmentHomeTwo fragment;

    HomeDataCallback(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        HomeData data = JSON.parseObject(response.result, new HomeDataTypeToken(this), new Feature[0]).getData();
        String json = JSON.toJSONString(data);
        fragment.app.putCachedString("home_Cache_value", json);// 用来缓存首页数据
        // Clearing before adding makes this a full replacement, whereas ProductListCallback only
        // appends.
        fragment.productAdapter.clearProducts();
        fragment.productAdapter.addProducts(data.getProducts());
        fragment.bannerAdapter.setBanners(data.getAd());
        // 刷新Banner指示器
        fragment.showIndicators();
        // A null recommend array and an empty one both hide the header; only a non-empty array
        // shows it and fills headerLayout.
        if (data.getHomeRecommend() != null) {
            if (data.getHomeRecommend().length > 0) {
                fragment.recommenHeaderLayout.setVisibility(View.VISIBLE);
                fragment.setAdvertisements(fragment.headerLayout, data.getHomeRecommend());
            } else {
                fragment.recommenHeaderLayout.setVisibility(View.GONE);
            }
        } else {
            fragment.recommenHeaderLayout.setVisibility(View.GONE);
        }
        if (data.getAd().length > 0) {
            fragment.adLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.adLayout.setVisibility(View.GONE);
        }
        // 显示公告
        fragment.notice = data.getNotice();
        fragment.showNotice(fragment.notice);
        // 显示专题活动
        fragment.showSubjectEvents(data.getSubjectList());
        fragment.listView.setSelection(0);
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        ToastUtil.show(R.string.checknetwork);
    }

    @Override
    public void onFinish2() {
        fragment.listView.stopRefresh();
    }
}
