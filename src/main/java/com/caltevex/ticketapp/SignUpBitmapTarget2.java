package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.g;

class SignUpBitmapTarget2 extends g<Bitmap> {
    final SignUpActivity activity;

    SignUpBitmapTarget2(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, c_2 glideAnimation) {
        // As in SignUpBitmapTarget, only a non-null bitmap replaces shareIcon.
        if (bitmap != null) {
            activity.shareIcon = bitmap;
        }
    }
}
