/*
 * Keeps VenueDetailActivity's image indices in step with the pager. Each selected page is copied
 * into currentImageIndex and initialImageIndex, then the indicator is redrawn, so auto-scroll goes
 * on from the page the user swiped to.
 */
package com.caltevex.ticketapp;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final VenueDetailActivity activity;

    PageChangeListener(VenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentImageIndex = position;
        activity.initialImageIndex = position;
        activity.updateIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
