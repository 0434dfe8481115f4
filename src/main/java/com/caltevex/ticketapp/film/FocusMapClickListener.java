/*
 * Click handler bound to one banner page by its position. After the fast-click guard, it logs an
 * analytics event named from the position and the SiteID host value. It then opens that banner's
 * link when bannerList has a non-null entry at the position.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.widget.DialogUtils;

class FocusMapClickListener implements View.OnClickListener {
    final BDFragmentFilm.FilmBannerAdapter adapter;
    final int position;

    FocusMapClickListener(BDFragmentFilm.FilmBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!DialogUtils.isFastClick(adapter.fragment.getActivity())) {
            // For example, position 2 with SiteID 5 logs the event 2jiaodiantu5.
            MobclickAgent.onEvent(adapter.fragment.getActivity(), position + "jiaodiantu" + adapter.fragment.app.getHostInt("SiteID"));
            if (adapter.fragment.bannerList != null && adapter.fragment.bannerList.size() > 0 && adapter.fragment.bannerList.get(position) != null && adapter.fragment.bannerList.get(position) != null) {
                adapter.fragment.openBannerLink(adapter.fragment.bannerList.get(position));
            }
        }

    }
}
