package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.view.View;

import com.g.a.b.a.a_2;
import com.g.a.b.a.c_2;

/**
 * Only the callback that delivers a bitmap acts; the other three are empty.
 */
class SubjectEventImageListener implements c_2 {
    final SubjectEventActivity activity;

    SubjectEventImageListener(SubjectEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, a_2 failReason) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap bitmap) {
        // A null bitmap keeps the previous shareBitmap.
        if (bitmap != null) {
            activity.shareBitmap = bitmap;
        }
    }

    @Override
    public void b(String imageUri, View view) {

    }
}
