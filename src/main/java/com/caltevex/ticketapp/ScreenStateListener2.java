/*
 * Receives screen events from RushPoller for ProductActivityFormer. onScreenOff sets screenWasOff.
 * The next onScreenOn clears the flag, cancels mySetBuyDialog and firstPayCountDown, and reloads
 * the product data.
 */
package com.caltevex.ticketapp;

import android.util.Log;

import com.caltevex.ticketapp.util.RushPoller;

/**
 * 锁屏广播监听
 */
class ScreenStateListener2 implements RushPoller.ScreenListener {
    /**
     * screenWasOff is set when the screen goes off and consumed on the next screen on.
     */
    final ProductActivityFormer former;

    ScreenStateListener2(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void onUserPresent() {
        Log.e("onUserPresent", "onUserPresent");
    }

    @Override
    public void onScreenOn() {
        Log.e("onScreenOn", "onScreenOn");
        //如果screen_off的时候设置了detailReady, 并且座位对话框和定时器不空，则强制取消。
        if (former.screenWasOff) {
            // The flag is cleared first, so a screen-on without a prior screen-off does nothing.
            former.screenWasOff = false;
            if (former.mySetBuyDialog != null) {
                former.mySetBuyDialog.cancel();
            }
            if (former.firstPayCountDown != null) {
                former.firstPayCountDown.cancel();
                // Setting firstPayCountDown to null makes this null check skip it until a new
                // countdown is assigned.
                former.firstPayCountDown = null;
            }
            // The reload runs after both cancels, so the new data does not meet an old dialog or
            // countdown.
            former.loadProductData();
        }
    }

    @Override
    public void onScreenOff() {
        Log.e("onScreenOff", "onScreenOff");
        former.screenWasOff = true;
    }
}
