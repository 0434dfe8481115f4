/*
 * Glide target that wraps a loaded bitmap in a 30 dp square drawable and sets it as gugongText's
 * top compound drawable. This clears the left, right and bottom drawables.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.caltevex.ticketapp.util.ScreenUtil;

class ProductIconTarget extends SimpleTarget<Bitmap> {

    final FragmentHomeTwo fragment;

    ProductIconTarget(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
        if (resource != null) {
            Drawable iconDrawable = new BitmapDrawable(resource);
            // The bounds must be set here because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, draws with the bounds already on the drawable.
            iconDrawable.setBounds(0, 0, ScreenUtil.dpToPx(fragment.getActivity(), 30f), ScreenUtil.dpToPx(fragment.getActivity(), 30f));
            fragment.gugongText.setCompoundDrawables(null, iconDrawable, null, null);
        }
    }
}
