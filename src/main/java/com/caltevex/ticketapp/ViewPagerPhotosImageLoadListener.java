/*
 * Receives Universal Image Loader events for photos in the viewer's pager adapter. All four
 * callbacks have empty bodies, so start, failure, completion and cancellation of a load change
 * nothing in the adapter or the activity.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ViewPagerPhotosImageLoadListener implements ImageLoadingListener {
    final ViewPagerPhotosActivity.PhotoPagerAdapter holder;

    ViewPagerPhotosImageLoadListener(ViewPagerPhotosActivity.PhotoPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
