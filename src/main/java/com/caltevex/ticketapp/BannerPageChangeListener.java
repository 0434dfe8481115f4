/*
 * Keeps the home fragment's banner state in step with the pager. Each selected page index is
 * copied into both the banner position and the indicator index, and then the indicator is redrawn.
 */
package com.caltevex.ticketapp;

import android.support.v4.view.ViewPager;

import com.caltevex.ticketapp.config.LogUtils;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final FragmentHomeTwo fragment;

    BannerPageChangeListener(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // BannerAutoScrollHandler pre-increments this field, so after a swipe to page 5 the next
        // automatic step shows page 6.
        fragment.currentBannerPosition = position;
        fragment.currentIndicatorIndex = position;
        LogUtils.debug("onPageSelected==" + position);
        fragment.updateIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
