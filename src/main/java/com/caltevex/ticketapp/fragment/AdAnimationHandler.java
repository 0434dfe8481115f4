/*
 * Handler bound to MainActivity: message 1 starts the ad layout's slide-out animation, and any
 * other code does nothing.
 */
package com.caltevex.ticketapp.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 开启广告动画定时器
 */
class AdAnimationHandler extends Handler {
    final MainActivity activity;

    AdAnimationHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // translateAnimation is null when no ad was shown or after clearAd, so a late
                // message is a no-op.
                if (activity.translateAnimation != null) {
                    activity.adLayout.startAnimation(activity.translateAnimation);
                }
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }

}
