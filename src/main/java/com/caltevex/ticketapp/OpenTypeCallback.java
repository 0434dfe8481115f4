/*
 * Turns an OpenLink reply into a navigation action on the home fragment. The body is parsed before
 * isShowLoading is checked, and this handler reads the flag but never clears it, unlike
 * LinkInfoCallback. A positive openType picks the action, and openSource supplies the id or url
 * for it. After the switch, cityRunnable is posted on cityHandler with a 200 ms delay, except on
 * the two early returns. A failure shows the message and also posts it.
 */
package com.caltevex.ticketapp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.film.BDFilmDetailsActivity;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OpenLink;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class OpenTypeCallback implements HttpCallback {

    final FragmentHomeTwo fragment;

    OpenTypeCallback(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> httpResponse) {
        // Parsing happens even when the flag is off, and in that case the result is simply
        // dropped.
        ApiResponse<OpenLink> response = JSON.parseObject(httpResponse.result, new OpenTypeTypeToken(this), new Feature[0]);
        if (fragment.mainActivity.isShowLoading) {
            OpenLink data = response.getData();
            // openType is a boxed value, so it is null-checked before being compared. A zero or
            // negative value skips navigation but still posts cityRunnable.
            if (data != null && data.getOpenType() != null) {
                if (data.getOpenType() > 0) {
                    Intent intent = new Intent();
                    // Unboxed again for the switch. Values without a case, such as 10, open
                    // nothing and fall through to the city post.
                    switch (data.getOpenType()) {
                        case 1:
                            // A null openSource returns here, which is the first of the two paths
                            // that skip the cityRunnable post.
                            if (data.getOpenSource() != null) {
                                MobclickAgent.onEvent(fragment.getActivity(), "home_product");
                                intent = new Intent(fragment.getActivity(), ProductActivity.class);
                                intent.putExtra("product_id", data.getOpenSource());
                                fragment.startActivity(intent);
                                break;
                            }
                            return;
                        case 2:
                            if (data.getOpenSource() != null) {
                                // openSource is passed as filmNo without an averagedegree extra.
                                intent = new Intent(fragment.getActivity(), BDFilmDetailsActivity.class);
                                intent.putExtra("filmNo", data.getOpenSource());
                                fragment.startActivity(intent);
                            }
                            break;
                        case 4:
                            // Case 4 needs both openSource and linkInfo, although only linkInfo is
                            // put into the intent.
                            if (data.getOpenSource() != null && data.getLinkInfo() != null) {
                                intent = new Intent(fragment.getActivity(), HeavyRecommendActivity.class);
                                intent.putExtra("heavyRecommend", data.getLinkInfo());
                                intent.putExtra("subject_model", "recommend");
                                fragment.startActivity(intent);
                            }
                            break;
                        case 3:
                            if (data.getOpenSource() != null) {
                                intent = new Intent(fragment.getActivity(), SubjectEventActivity.class);
                                intent.putExtra("subject_model", "home_subject");

                                // openSource is appended as the url parameter after the app's cid
                                // value, and linkInfo goes along as heavyRecommend.
                                intent.putExtra("url", "http://m.tickets.example/appInto.html?cid=" + fragment.app.getCryptographBase64() + "&url=" + data.getOpenSource());
                                intent.putExtra("heavyRecommend", data.getLinkInfo());
                                fragment.startActivity(intent);
                            }
                            break;
                        case 5:
                            if (data.getOpenSource() != null) {
                                intent = new Intent(fragment.getActivity(), SubjectEventActivity.class);
                                intent.putExtra("subject_model", "home_subject");
                                // Case 5 passes openSource directly as the url, with no wrapper
                                // page.
                                intent.putExtra("url", data.getOpenSource());
                                fragment.startActivity(intent);
                            }
                            break;
                        case 6:
                            // Cases 6 and 7 need no openSource; they hand off to the main activity
                            // and to loadPalaceInfo.
                            fragment.mainActivity.goToFilmList();
                            break;
                        case 7:
                            fragment.loadPalaceInfo();
                            break;
                        case 8:
                            // When offline, case 8 shows a toast and returns, the second path that
                            // skips the city post.
                            if (!NetworkUtil.isNetworkConnected(fragment.getActivity())) {
                                ToastUtil.show(R.string.checknetwork);
                                return;
                            } else {
                                // A custom id of 0 is treated as not logged in. Login is started
                                // with request code 7, so its result comes back to this fragment.
                                if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
                                    intent = new Intent(fragment.getActivity(), LoginActivity.class);
                                    fragment.startActivityForResult(intent, 7);
                                } else {
                                    // A logged-in user goes straight to CreditActivity with a
                                    // bottom slide transition.
                                    fragment.startActivity(CreditActivity.class);
                                    fragment.getActivity().overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
                                }
                            }
                            break;
                        case 9:
                            if (data.getOpenSource() != null) {
                                intent = new Intent(fragment.getActivity(), SignUpActivity.class);
                                // openSource becomes the activityId, and SignUpActivity gets
                                // showStatus 1, as in LinkInfoCallback's case 7.
                                intent.putExtra("activityId", data.getOpenSource());
                                intent.putExtra("showStatus", 1);
                                fragment.startActivity(intent);
                            }
                            break;
                    }
                }
            }
            fragment.cityHandler.postDelayed(fragment.cityRunnable, 200);
        }

    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        ToastUtil.show(message);
        fragment.cityHandler.postDelayed(fragment.cityRunnable, 200);
    }

    @Override
    public void onFinish2() {

    }
}
