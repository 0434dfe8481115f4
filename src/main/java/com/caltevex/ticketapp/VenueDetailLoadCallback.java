/*
 * Fills the venue detail screen from the venue detail response. The parsed venue's image URLs go
 * to both the activity and the pager adapter before the indicator is refreshed, and then the name,
 * address, HTML intro and map position are set. A response without data shows the no-data layout
 * instead, and a failure only toasts the server message.
 */
package com.caltevex.ticketapp;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.Venue;
import com.caltevex.ticketapp.model.VenueResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class VenueDetailLoadCallback implements HttpCallback {
    final VenueDetailActivity activity;
    final VenueDetailActivity.VenueImagePagerAdapter callback;

    VenueDetailLoadCallback(VenueDetailActivity activity, VenueDetailActivity.VenueImagePagerAdapter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The type token keeps the generic type, so fastjson builds ApiResponse<VenueResult>
        // rather than plain maps.
        ApiResponse<VenueResult> venuedetail = JSON.parseObject(response.result, new VenueDetailResponseTypeToken(this), new Feature[0]);

        VenueResult result = venuedetail.getData();
        if (result != null) {
            Venue detail = result.getVenue();



        activity.imageUrls = result.getVenue().getImages();
        // With no images, the count, the adapter and the indicator are left untouched.
        if (activity.imageUrls != null) {
            activity.imageCount = activity.imageUrls.length;
            callback.setImages(activity.imageUrls);
            activity.refreshIndicator();
        }

        activity.nameText.setText(detail.getName());
        activity.addressText.setText(detail.getAddress());
        // Empty or null info leaves the intro text as it was.
        if (!TextUtils.isEmpty(detail.getInfo())) {
            activity.introText.setText(Html.fromHtml(detail.getInfo()));
        }

        String coordinates = detail.getCoordinates();

        if (!TextUtils.isEmpty(coordinates)) {
            String[] cs = coordinates.split(",");
            if (cs.length > 1) {
                // The first part is longitude and the second is latitude, so "116.40,39.91" gives
                // LatLng(39.91, 116.40). Any further parts are ignored, and addMarkers runs only
                // after the position is set.
                activity.venueLocation = new LatLng(Double.valueOf(cs[1]), Double.valueOf(cs[0]));
                activity.addMarkers();
            }
        }
        } else {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onFinish2() {

    }
}
