package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.g;

class SignUpBitmapTarget extends g<Bitmap> {
    final SignUpActivity activity;

    SignUpBitmapTarget(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, c_2 glideAnimation) {
        // A null bitmap keeps the previous shareIcon instead of clearing it.
        if (bitmap != null) {
            activity.shareIcon = bitmap;
        }
    }
}
