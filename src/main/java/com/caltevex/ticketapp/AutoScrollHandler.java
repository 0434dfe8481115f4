/*
 * Moves the venue image pager forward one page every 3000 ms. Message 90001 shows the next index
 * and then posts itself again through the activity's handler, so one message keeps the loop going.
 * Any other message code is ignored.
 */
package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final VenueDetailActivity activity;

    AutoScrollHandler(VenueDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 90001:
                // Pre-increment: with index 2, the index becomes 3 and page 3 is shown.
                activity.imagePager.setCurrentItem(++activity.currentImageIndex);
                activity.autoScrollHandler.sendEmptyMessageDelayed(90001, 3000L);
                break;
            default:
                return;
        }

    }
}
