/*
 * Glide target that receives a decoded bitmap and sets it as the top compound drawable of
 * FragmentHomeTwo's calendarText, sized 30 by 30 dp.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.caltevex.ticketapp.util.ScreenUtil;

class HomeFirstIconTarget extends SimpleTarget<Bitmap> {
        final FragmentHomeTwo fragment;

        HomeFirstIconTarget(FragmentHomeTwo fragment) {
            this.fragment =  fragment;
        }

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
            if (bitmap != null) {
                Drawable drawable = new BitmapDrawable(bitmap);
                // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws at the
                // bounds already set, so without setBounds the icon would have zero size.
                drawable.setBounds(0, 0, ScreenUtil.dip2px(fragment.getActivity(), 30.0F), ScreenUtil.dip2px(fragment.getActivity(), 30.0F));
                fragment.calendarText.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }
