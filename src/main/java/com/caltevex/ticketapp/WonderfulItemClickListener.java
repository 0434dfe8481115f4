/*
 * Opens the target of a tapped promotion item in FragmentWonderful. After the click-debounce check
 * and an analytics event keyed by position, the item's link type picks the screen: 1 opens a
 * product, 2 opens SubjectEventActivity with a built web address, 3 opens HeavyRecommendActivity.
 * Missing link data or any other type returns without starting anything.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.model.Highlight;
import com.caltevex.ticketapp.widget.DialogUtils;

class WonderfulItemClickListener implements AdapterView.OnItemClickListener {
        final FragmentWonderful fragment;

        WonderfulItemClickListener(FragmentWonderful fragmentWonderful) {
            this.fragment =  fragmentWonderful;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if (!DialogUtils.shouldIgnoreClick(fragment.getActivity())) {

                //分析方式
                MobclickAgent.onEvent(fragment.getActivity(), "huodongzhuanqu_jiaodiantu" + position);

                // This empty Intent is either replaced in the switch or abandoned by a return
                // before it is used.
                Intent intent = new Intent();
                final Highlight topic = (Highlight) fragment.listView.getItemAtPosition(position);
                // 根据不同的跳转类型跳转不同的页面

                if (topic != null) {
                    // Each return inside the switch skips both startActivity and the transition;
                    // only the break paths reach the launch below.
                    switch (topic.getLinkType()) {
                        case 1:
                            if (topic.getProductid() != null) {
                                intent = new Intent(fragment.getActivity(), ProductActivity.class);
                                intent.putExtra("product_id", "" + topic.getProductid());
                            } else {
                                return;
                            }
                            break;
                        case 2:
                            if (topic.getUrl() != null) {
                                intent = new Intent(fragment.getActivity(), SubjectEventActivity.class);
                                intent.putExtra("linkList", topic);
                                // The address puts the value of app.getCryptographBase64() in cid
                                // and the topic URL in a url parameter; neither is URL-encoded
                                // here.
                                intent.putExtra("url", "http://m.tickets.example/appInto.html?cid=" + fragment.app.getCryptographBase64() + "&url=" + topic.getUrl());
                            } else {
                                return;
                            }
                            break;
                        case 3:
                            intent = new Intent(fragment.getActivity(), HeavyRecommendActivity.class);
                            intent.putExtra("linkList", topic);
                            // The mode here is "linkList", while HeavyRecommendCallback2 sends
                            // "recommend" with its data under "heavyRecommend".
                            intent.putExtra("subject_model", "linkList");
                            break;
                        default:
                            return;
                    }
                    fragment.startActivity(intent);
                    fragment.getActivity().overridePendingTransition(R.anim.activity_right_in,R.anim.activity_right_out);
                }

            }
        }
    }
