/*
 * Finishes the photo viewer activity when a photo is tapped anywhere. The activity is reached
 * through the pager adapter's activity field.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.view.photoview.PhotoView;

class ViewPagerPhotosTapListener implements PhotoView.OnViewTapListener {
    final ViewPagerPhotosActivity.PhotoPagerAdapter holder;

    ViewPagerPhotosTapListener(ViewPagerPhotosActivity.PhotoPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        holder.activity.finish();
    }
}
