/*
 * Click handler that closes AdvertisementActivity by calling finish() on it, without setting a
 * result.
 */
package com.caltevex.ticketapp;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AdvertisementActivity activity;
    FinishClickListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();

    }
}
