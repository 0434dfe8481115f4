/*
 * Receives the head image that HeadUploadHandler downloads again after a successful upload. On
 * completion the bitmap goes into the activity's headBitmap and is shown in headPhotoImage. A
 * failed load changes nothing, so the view stays cleared.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class HeadImageLoadCallback extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<ImageView> {

    final HeadUploadHandler owner;

    HeadImageLoadCallback(HeadUploadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadFailed(ImageView view, String imageUri, Drawable drawable) {
    }

    @Override
    public void onLoadCompleted(ImageView view, String imageUri, Bitmap loadedImage, com.lidroid.xutils.bitmap.BitmapDisplayConfig config, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom from) {
        owner.activity.headBitmap = loadedImage;
        owner.activity.headPhotoImage.setImageBitmap(loadedImage);
    }
}
