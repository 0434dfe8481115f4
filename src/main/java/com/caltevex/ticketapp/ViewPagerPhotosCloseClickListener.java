/*
 * Closes the photo viewer by finishing ViewPagerPhotosActivity when the bound view is clicked.
 */
package com.caltevex.ticketapp;

import android.view.View;

class ViewPagerPhotosCloseClickListener implements View.OnClickListener {
    final ViewPagerPhotosActivity activity;

    ViewPagerPhotosCloseClickListener(ViewPagerPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
