/*
 * Receives a Bitmap loaded by Glide and stores it as the information form's shareImage. A null
 * bitmap leaves any earlier image in place.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class WriteInfoAvatarTarget extends SimpleTarget<Bitmap> {
    final WritteInformationActivity activity;

    WriteInfoAvatarTarget(WritteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        if (resource != null) {
            activity.shareImage = resource;
        }
    }
}
