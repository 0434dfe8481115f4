/*
 * Handles a tap on one home banner page: after the click-debounce check it logs analytics events
 * and asks FragmentHomeTwo to load the activity detail linked from the banner at this page
 * position.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.widget.DialogUtils;

class BannerClickListener implements View.OnClickListener {
        final FragmentHomeTwo.BannerPagerAdapter adapter;
        final int position;

        BannerClickListener(FragmentHomeTwo.BannerPagerAdapter bannerPagerAdapter, int position) {
            this.adapter =  bannerPagerAdapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (!DialogUtils.shouldIgnoreClick(adapter.fragment.getActivity())) {
                MobclickAgent.onEvent(adapter.fragment.getActivity(), position + "jiaodiantu" + adapter.fragment.app.getHostInt("SiteID"));

                // Only a non-empty bannerList with a non-null entry at this position leads to the
                // detail load; the first analytics event above is logged even when this check
                // fails.
                if (adapter.fragment.bannerList != null
                        && adapter.fragment.bannerList.size() > 0
                        && adapter.fragment.bannerList.get(position) != null) {

                    MobclickAgent.onEvent(adapter.fragment.getActivity(), "shouye_banner" + (position + 1));
                    adapter.fragment.loadActivityDetail(adapter.fragment.bannerList.get(position).getLinkid());
                }
            }
        }
    }
