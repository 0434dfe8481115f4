package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Receives the reloaded head image for HeadUploadHandler.
 */
class HeadImageLoadCallback extends com.e.a.a.a.a_2<ImageView> {

    final HeadUploadHandler owner;

    HeadImageLoadCallback(HeadUploadHandler owner) {
        this.owner = owner;
    }

    /**
     * The Drawable variant is ignored.
     */
    @Override
    public void a(ImageView view, String imageUri, Drawable drawable) {
    }

    @Override
    public void a(ImageView view, String imageUri, Bitmap loadedImage, com.e.a.a.c_2 config, com.e.a.a.a.b_2 from) {
        // Keeping the bitmap in headBitmap means a later HeadUploadThread uploads this image.
        owner.activity.headBitmap = loadedImage;
        owner.activity.headPhotoImage.setImageBitmap(loadedImage);
    }
}
