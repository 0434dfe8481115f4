package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.view.View;

import com.g.a.b.a.a_2;
import com.g.a.b.a.c_2;

/**
 * Every callback has an empty body, including the ones given a failure reason or a Bitmap, so
 * image loading never changes the UI here.
 */
class ViewPagerPhotosImageLoadListener implements c_2 {
    final ViewPagerPhotosActivity.PhotoPagerAdapter holder;

    ViewPagerPhotosImageLoadListener(ViewPagerPhotosActivity.PhotoPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void a(String s, View view, a_2 failReason) {

    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {

    }

    @Override
    public void b(String s, View view) {

    }
}
