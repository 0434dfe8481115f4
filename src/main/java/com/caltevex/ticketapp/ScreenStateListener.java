/*
 * Receives screen events from RushPoller for ProductActivity. onScreenOff only sets the flag. The
 * next onScreenOn cancels the buy dialog and the rush timer and reloads the product.
 */
package com.caltevex.ticketapp;

import android.util.Log;

import com.caltevex.ticketapp.util.RushPoller;

/**
 * screenWasOff is set when the screen goes off and consumed on the next screen on.
 */
class ScreenStateListener implements RushPoller.ScreenListener {
    final ProductActivity activity;

    ScreenStateListener(ProductActivity host) {
        activity = host;
    }

    @Override
    public void onUserPresent() {
        Log.e("onUserPresent", "onUserPresent");
    }

    @Override
    public void onScreenOn() {
        Log.e("onScreenOn", "onScreenOn");
        //如果screen_off的时候设置了isSeatSelected, 并且座位对话框和定时器不空，则强制取消。
        if (activity.screenWasOff) {
            // The flag is cleared first, so a screen-on without a prior screen-off does nothing.
            activity.screenWasOff = false;
            if (activity.setBuyDialog != null) {
                activity.setBuyDialog.cancel();
            }
            if (activity.rushTimer != null) {
                // Setting rushTimer to null makes this null check skip it until a new timer is
                // assigned.
                activity.rushTimer.cancel();
                activity.rushTimer = null;
            }
            // The reload happens after both cancels, so the refreshed page starts with no dialog
            // or timer.
            activity.loadProduct();
        }
    }

    @Override
    public void onScreenOff() {
        Log.e("onScreenOff", "onScreenOff");
        activity.screenWasOff = true;
    }
}
