/*
 * An image-loader listener for PicShareDialog.showLoadedImage. It sizes saveImage from the loaded
 * bitmap's aspect ratio at the dialog's width, then calls the optional OnLoadedListener. It reads
 * the widthDivisor set by the dialog's constructor, so the image width matches widthPixels * 5 /
 * widthDivisor.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SizeAdjustLoadListener implements ImageLoadingListener {
    final PicShareDialog owner;

    final Context context;
    final PicShareDialog.OnLoadedListener callback;

    SizeAdjustLoadListener(PicShareDialog owner, Context context, PicShareDialog.OnLoadedListener callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    /**
     * A failed or cancelled load leaves saveImage unchanged and skips the callback.
     */
    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        float w = loadedImage.getWidth();
        float h = loadedImage.getHeight();
        // Portrait: the width is fixed to the dialog width and the height is scaled. On a 1080 px
        // screen with divisor 16 the width is 337 px, and a 600x1200 image gets a height of 674.
        if (h > w) {
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            int paramwidth = widthPixels * 5 / owner.widthDivisor;
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.width = paramwidth;
            float aspectRatio = w / h;
            float scaledHeight = paramwidth / aspectRatio;
            layoutParams1.height = (int) scaledHeight;
            owner.saveImage.setLayoutParams(layoutParams1);
        } else {
            // Landscape or square: the width stays MATCH_PARENT and only the height comes from the
            // dialog width, so 337 px and a 1200x600 image give 168.
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            int paramwidth = widthPixels * 5 / owner.widthDivisor;
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            float aspectRatio = w / h;
            float scaledHeight = paramwidth / aspectRatio;
            layoutParams2.height = (int) scaledHeight;
            owner.saveImage.setLayoutParams(layoutParams2);

        }

        BitmapDrawable dr = new BitmapDrawable(context.getResources(), loadedImage);

        // The callback runs after the layout params are set but before the image has necessarily
        // been laid out.
        if (callback != null) {
            callback.onLoaded();
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
