/*
 * Universal Image Loader listener that only keeps a successfully loaded bitmap as
 * SubjectEventActivity's shareBitmap. A null bitmap keeps the earlier value, and start, failure
 * and cancellation are ignored, so shareBitmap can stay unset if loading never completes.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SubjectEventImageListener implements ImageLoadingListener {
    final SubjectEventActivity activity;

    SubjectEventImageListener(SubjectEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            activity.shareBitmap = bitmap;
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
