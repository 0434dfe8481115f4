/*
 * Tracks the page shown in the photo viewer. On selection, currentPosition is stored and the
 * indicator gets a 1-based index and the adapter's count.
 */
package com.caltevex.ticketapp;

import android.support.v4.view.ViewPager;

class ViewPagerPhotosPageListener implements ViewPager.OnPageChangeListener {
    final ViewPagerPhotosActivity activity;

    ViewPagerPhotosPageListener(ViewPagerPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        // For example, position 0 of 5 photos is shown as 1 of 5.
        activity.updatePageIndicator(position + 1, activity.viewPager.getAdapter().getCount());
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
