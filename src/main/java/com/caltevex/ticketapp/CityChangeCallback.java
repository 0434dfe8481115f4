/*
 * Handles the reply to a city lookup for the home fragment, parsing it as ApiResponse<CityInfo>
 * through CityTypeToken. If the city name is 全国, the user only sees a tip. Any other non-null name
 * reloads home ads and heavy recommendations for the city's id, stores the name and id, updates
 * the city label, tells the product list fragment when one is present, and closes the city dialog
 * if it is showing. Failure and finish do nothing.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

class CityChangeCallback implements HttpCallback {

    final FragmentHomeTwo fragment;

    CityChangeCallback(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        CityInfo cityInfo = JSON.parseObject(response.result, new CityTypeToken(this), new Feature[0]).getData();
        if (cityInfo != null) {
            // A null city name fails both this check and the one in the else branch, so it changes
            // nothing at all.
            if (cityInfo.getCityName() != null && cityInfo.getCityName().equals("全国")) {
                ToastUtil.showTip("您所在城市没有演出");
            } else {
                if (cityInfo.getCityName() != null) {
                    // Ads and heavy recommendation reload for the new id before that id is stored as
                    // SiteID.
                    fragment.loadHomeAds(cityInfo.getCityId());
                    fragment.requestHeavyRecommend(cityInfo.getCityId());
                    fragment.app.putCachedString("City", cityInfo.getCityName());
                    fragment.app.putHostInt("SiteID", cityInfo.getCityId());
                    fragment.cityText.setText(cityInfo.getCityName());
                    // Both the main activity and its product list fragment may be null, and then
                    // only the home fragment is updated.
                    if (fragment.mainActivity != null && fragment.mainActivity.fragmentProductList != null) {
                        fragment.mainActivity.fragmentProductList.changeCity();
                    }
                    if (fragment.cityChangeDialog.isShowing()) {
                        DialogUtils.dismissDialog(fragment.cityChangeDialog);
                    }
                }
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
