/*
 * Glide target for the fourth navigation entry's icon. When the bitmap arrives, it becomes
 * activityTab's top drawable as a 30 dp square, larger than the 22 dp default from initTabs.
 */
package com.caltevex.ticketapp.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.caltevex.ticketapp.util.ScreenUtil;

class TabIcon3Target extends SimpleTarget<Bitmap> {
    final MainActivity activity;

    TabIcon3Target(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        if (bitmap != null) {
            Drawable tabIcon = new BitmapDrawable(bitmap);
            // setCompoundDrawables draws the drawable at the bounds already set, so without
            // setBounds the icon would have no size.
            tabIcon.setBounds(0, 0, ScreenUtil.dip2px(activity, 30f),
                    ScreenUtil.dip2px(activity, 30f));
            activity.activityTab.setCompoundDrawables(null,
                    tabIcon, null, null);
        }
    }
}
