/*
 * Glide target that puts a loaded bitmap above the text of the fragment's yangchanghuiText view as
 * its top icon, scaled to 30 dp square.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.caltevex.ticketapp.util.ScreenUtil;

/**
 * Target to process yangchanghui cover
 */
class HomeTwoLeftIconTarget extends SimpleTarget<Bitmap> {

    private final FragmentHomeTwo fragment;

    HomeTwoLeftIconTarget(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation transition) {

        if (bitmap != null) {
            Drawable drawable = new BitmapDrawable(bitmap);
            // setCompoundDrawables uses these explicit bounds rather than the bitmap's own size,
            // so they are set before the call. A null bitmap changes nothing.
            drawable.setBounds(0, 0, ScreenUtil.dpToPx(fragment.getActivity(), 30.0F), ScreenUtil.dpToPx(fragment.getActivity(), 30.0F));
            fragment.yangchanghuiText.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
