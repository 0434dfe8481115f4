/*
 * Keeps the zoom viewer's currentIndex equal to the selected page, which the delete action relies
 * on; scroll events are ignored.
 */
package com.caltevex.ticketapp.pictures;

import android.support.v4.view.ViewPager;

class ZoomPageChangeListener implements ViewPager.OnPageChangeListener
{
    final ImageZoomActivity activity;

    ZoomPageChangeListener(ImageZoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        activity.currentIndex = position;
    }
}
