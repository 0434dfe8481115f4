/*
 * The last step of the share-image chain captures the dialog's saveScroll into its resultBitmap.
 * Only when the mode is 2 and the capture is non-null does it copy the image to the gallery under
 * /TicketPics. It then passes the result, possibly null, to the callback.
 */
package com.caltevex.ticketapp.widget;

import com.caltevex.ticketapp.util.ScreenShotUtil;

class SaveBitmapRunnable implements Runnable {
    final HideViewRunnable hideTask;

    SaveBitmapRunnable(HideViewRunnable hideTask) {
        this.hideTask = hideTask;
    }

    @Override
    public void run() {
        hideTask.listener.dialog.resultBitmap = ScreenShotUtil.captureScrollView(hideTask.listener.dialog.saveScroll);
        if (hideTask.listener.mode == 2 && hideTask.listener.dialog.resultBitmap != null) {
            ScreenShotUtil.saveToGallery(hideTask.listener.context, hideTask.listener.dialog.resultBitmap, "/TicketPics");
        }
        if (hideTask.listener.callback != null) {
            hideTask.listener.callback.onBitmapReady(hideTask.listener.dialog.resultBitmap);
        }
    }
}
