/*
 * Glide target that stores a loaded bitmap as SignUpActivity's shareIcon; a null bitmap keeps the
 * earlier icon. SignUpBitmapTarget2 contains identical code.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class SignUpBitmapTarget extends SimpleTarget<Bitmap> {
    final SignUpActivity activity;

    SignUpBitmapTarget(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
        if (bitmap != null) {
            activity.shareIcon = bitmap;
        }
    }
}
