/*
 * Handles a link-info reply from the home fragment and opens the screen the link points to. It
 * acts only while mainActivity.isShowLoading is set, and it clears that flag first, so any later
 * success reply is ignored. A linkinfo with a name is logged as a JS_focus analytics event. Then a
 * non-zero linkType chooses the target activity, with the linkinfo's fields passed as extras.
 * Apart from the early return in case 1, success posts cityRunnable on cityHandler after 200 ms,
 * and failure does the same after showing a toast.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.film.BDFilmDetailsActivity;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.LinkInfo;
import com.caltevex.ticketapp.model.LinkInfoWrapper2;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class LinkInfoCallback implements HttpCallback {

    final FragmentHomeTwo fragment;

    LinkInfoCallback(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (fragment.mainActivity.isShowLoading) {
            // The flag is cleared before parsing, so it stays off even if the code below returns
            // early or throws.
            fragment.mainActivity.isShowLoading = false;
            LinkInfoWrapper2 data = JSON.parseObject(response.result, new LinkInfoTypeToken(this), new Feature[0]).getData();
            if (data != null) {
                LinkInfo linkinfo = data.getLinkinfo();
                if (linkinfo != null && !StringUtils.isEmpty(linkinfo.getName())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", linkinfo.getName());
                    // The name map is sent as the event's attributes, and 0 as its numeric value.
                    MobclickAgent.onEventValue(fragment.getActivity(), "JS_focus", map, 0);
                }
                // A linkType of 0 and a null linkinfo both skip navigation, yet both still reach
                // the delayed cityRunnable post.
                if (linkinfo != null && linkinfo.getLinkType() != 0) {
                    Intent intent = new Intent();
                    switch (data.getLinkinfo().getLinkType()) {
                        case 1:
                            // A product id of 0 returns here, the only branch of this switch that
                            // skips the cityRunnable post.
                            if (data.getLinkinfo().getProductid() != 0) {
                                MobclickAgent.onEvent(fragment.getActivity(), "home_product");
                                intent = new Intent(fragment.getActivity(), ProductActivity.class);
                                // The numeric id goes in as a string extra; for example, 1024
                                // becomes "1024".
                                intent.putExtra("product_id", data.getLinkinfo().getProductid() + "");
                                fragment.startActivity(intent);
                                break;
                            }
                            return;
                        case 2:
                            String url = data.getLinkinfo().getUrl();
                            // An empty or null url opens nothing, but it still breaks to the city
                            // post.
                            if (!TextUtils.isEmpty(url)) {
                                MobclickAgent.onEvent(fragment.getActivity(), "home_subject");
                                intent = new Intent(fragment.getActivity(), SubjectEventActivity.class);
                                // The whole linkinfo is passed as the advertise extra, so LinkInfo
                                // must be a type Intent extras accept.
                                intent.putExtra("advertise", data.getLinkinfo());
                                // The target url is appended as it stands after the cid value,
                                // which comes from the app.
                                intent.putExtra("url", "http://m.tickets.example/appInto.html?cid=" + fragment.app.getCryptographBase64() + "&url=" + url);
                                fragment.startActivity(intent);
                            }
                            break;
                        case 3:
                            // Case 3 needs no field check: it always opens HeavyRecommendActivity
                            // with the linkinfo in recommend mode.
                            intent = new Intent(fragment.getActivity(), HeavyRecommendActivity.class);
                            intent.putExtra("heavyRecommend", data.getLinkinfo());
                            intent.putExtra("subject_model", "recommend");
                            fragment.startActivity(intent);
                            break;
                        case 4:
                            // Unlike case 2, this passes the raw url without the wrapper page and
                            // stores the linkinfo under subjectevent.
                            intent = new Intent(fragment.getActivity(), SubjectEventActivity.class);
                            intent.putExtra("subjectevent", data.getLinkinfo());
                            intent.putExtra("url", data.getLinkinfo().getUrl());
                            fragment.startActivity(intent);
                            break;
                        case 5:
                            intent = new Intent(fragment.getActivity(), SecondskillActivity.class);
                            fragment.startActivity(intent);
                            break;
                        case 6:
                            // Only urlType 4 opens film details; any other urlType under linkType
                            // 6 does nothing here.
                            if (data.getLinkinfo().getUrlType() == 4) {
                                intent = new Intent(fragment.getActivity(), BDFilmDetailsActivity.class);
                                intent.putExtra("filmNo", data.getLinkinfo().getMovieId());
                                intent.putExtra("averagedegree", data.getLinkinfo().getAveragedegree());
                                fragment.startActivity(intent);
                            }
                            break;
                        case 7:
                            intent = new Intent(fragment.getActivity(), SignUpActivity.class);
                            intent.putExtra("activityId", data.getLinkinfo().getApplyId());
                            // showStatus 1 is passed with the apply id to SignUpActivity.
                            intent.putExtra("showStatus", 1);
                            fragment.startActivity(intent);
                            break;
                    }
                }
            }
            // Also reached by linkType values outside 1 to 7, which fall through the switch
            // without opening anything.
            fragment.cityHandler.postDelayed(fragment.cityRunnable, 200);
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // The failure path neither reads nor clears isShowLoading, so a later success reply can
        // still act.
        ToastUtil.show(message);
        fragment.cityHandler.postDelayed(fragment.cityRunnable, 200);
    }

    @Override
    public void onFinish2() {

    }
}
