/*
 * Glide target that takes a loaded product bitmap for ProductActivityFormer, keeps it in
 * productBitmap and shows the same bitmap in both the product and the expanded image views.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class BitmapImageTarget extends SimpleTarget<Bitmap> {
    final ProductActivityFormer former;

    BitmapImageTarget(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation animation) {
        // A null bitmap leaves the previous image and productBitmap in place.
        if (bitmap != null) {
            former.productBitmap = bitmap;
            former.productImage.setImageBitmap(former.productBitmap);
            former.expandedImage.setImageBitmap(former.productBitmap);
        }
    }
}
