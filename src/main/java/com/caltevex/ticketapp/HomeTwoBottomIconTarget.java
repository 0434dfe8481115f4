/*
 * Glide target that puts a loaded bitmap above the text of the fragment's tiyuText view as its top
 * icon, at 30 dp square.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.caltevex.ticketapp.util.ScreenUtil;

class HomeTwoBottomIconTarget extends SimpleTarget<Bitmap> {

    private final FragmentHomeTwo fragment;

    HomeTwoBottomIconTarget(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation transition) {
        if (bitmap != null) {
            Drawable drawable = new BitmapDrawable(bitmap);
            // setCompoundDrawables draws using the bounds set here, so the size must be applied
            // first. A null bitmap leaves the current icon unchanged.
            drawable.setBounds(0, 0, ScreenUtil.dpToPx(fragment.getActivity(), 30.0F), ScreenUtil.dpToPx(fragment.getActivity(), 30.0F));
            fragment.tiyuText.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
