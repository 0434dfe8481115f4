/*
 * This is the second step of the share-image chain. On the UI thread it hides the dialog's
 * showLayout, then schedules SaveBitmapRunnable on the same view 30 ms later.
 */
package com.caltevex.ticketapp.widget;

import android.view.View;

class HideViewRunnable implements Runnable {
    final ShareImageLoadListener listener;

    HideViewRunnable(ShareImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.showLayout.setVisibility(View.GONE);
        SaveBitmapRunnable saveTask = new SaveBitmapRunnable(this);
        listener.dialog.showLayout.postDelayed(saveTask, 30);
    }
}
