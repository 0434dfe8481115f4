/*
 * An image-loader listener started by PicShareDialog.loadImage. It carries the dialog, mode,
 * context and callback down the chain through HideViewRunnable to SaveBitmapRunnable.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareImageLoadListener implements ImageLoadingListener {
    final PicShareDialog dialog;
    final int mode;
    final Context context;
    final PicShareDialog.OnBitmapReadyListener callback;

    ShareImageLoadListener(PicShareDialog dialog, int mode, Context context, PicShareDialog.OnBitmapReadyListener callback) {
        this.dialog = dialog;
        this.mode = mode;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        dialog.saveScroll.setVisibility(View.VISIBLE);

        //hide the layout and save the image
        HideViewRunnable hideTask = new HideViewRunnable(this);
        // The hide-and-capture step is posted 50 ms later on showLayout, so it runs on that view's
        // UI thread after saveScroll has been made visible.
        dialog.showLayout.postDelayed(hideTask, 50);


    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
