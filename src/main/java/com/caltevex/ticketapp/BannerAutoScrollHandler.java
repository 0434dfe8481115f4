package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollHandler extends Handler {

    final FragmentHomeTwo fragment;

    BannerAutoScrollHandler(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Re-posts itself every 3000 ms until pending 90001 messages are removed from this
            // handler.
            case 90001:
                // Pre-increment: with the field at 3, the field becomes 4 and page 4 is shown.
                fragment.bannerViewPager.setCurrentItem(++fragment.currentBannerPosition);
                // 自动加1
                fragment.bannerAutoScrollHandler.sendEmptyMessageDelayed(90001, 3000);
                break;
        }
    }
}
