/*
 * Receives image-loader callbacks for the order's product image. Only completion acts: it puts the
 * bitmap into productImage and keeps it in shareBitmap for sharing.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class OrderDetailImageListener implements ImageLoadingListener {

    final OrderDetailActivity activity;

    OrderDetailImageListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * A failed load leaves the previous image and shareBitmap in place.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves both the view and shareBitmap untouched, so shareBitmap keeps the
        // last image that loaded.
        if (loadedImage != null) {
            activity.productImage.setImageBitmap(loadedImage);
            activity.shareBitmap = loadedImage;
        }
    }

    /**
     * A cancelled load also leaves the view and shareBitmap unchanged.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
