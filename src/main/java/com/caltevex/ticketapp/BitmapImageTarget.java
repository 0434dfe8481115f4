package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.g;

/**
 * Receives the product image. A null bitmap leaves both views unchanged; otherwise the same bitmap
 * fills productImage and expandedImage.
 */
class BitmapImageTarget extends g<Bitmap> {
    final ProductActivityFormer former;

    BitmapImageTarget(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void a(Bitmap bitmap, c_2 animation) {
        if (bitmap != null) {
            former.productBitmap = bitmap;
            former.productImage.setImageBitmap(former.productBitmap);
            former.expandedImage.setImageBitmap(former.productBitmap);
        }
    }
}
