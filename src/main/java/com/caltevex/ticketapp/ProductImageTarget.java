/*
 * Glide target for the product image. The loaded bitmap is stored on ProductActivity and shown in
 * both the product and expanded image views. A stack-blurred copy made through BitmapBlur becomes
 * the background.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.caltevex.ticketapp.util.BitmapBlur;

class ProductImageTarget extends SimpleTarget<Bitmap> {
    final ProductActivity activity;

    ProductImageTarget(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // A null bitmap leaves productBitmap and every image view untouched.
        if (bitmap != null) {
            activity.productBitmap = bitmap;
            activity.productImage.setImageBitmap(activity.productBitmap);
            activity.expandedImageView.setImageBitmap(activity.productBitmap);
            activity.backgroundImage.setImageBitmap(BitmapBlur.stackBlur(bitmap, 25, false));
        }
    }
}
