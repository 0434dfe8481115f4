/*
 * Sizes picView when its queue runs this task: if the bitmap height is non-zero, picView gets a
 * MATCH_PARENT width and a height of 65% of the screen height, read from the context's display
 * metrics.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

class PicLayoutRunnable implements Runnable {

    final Bitmap bitmap;
    final Context context;
    final ShareDialog shareDialog;

    PicLayoutRunnable(ShareDialog shareDialog, Bitmap bitmap, Context context) {
        this.shareDialog = shareDialog;
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    public void run() {
        // bW holds the bitmap height and bH the width; only bW is checked, which guards the
        // division below.
        float bW = (float) bitmap.getHeight();
        float bH = (float) bitmap.getWidth();
        // 窗口宽
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        int width = widthPixels * 5 / 6;
        if (bW != 0) {
            int scaledHeight = (int) (width / (bH / bW)); // 缩放之后得到显示的图片高度
            scaledHeight = width * 20 / 16;
            LinearLayout.LayoutParams layoutParaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 高度固定为窗口高的65%
            layoutParaParams.height = heightPixels / 100 * 65;
            // The height set just above divides by 100 before multiplying, so a 1920 px screen
            // gives 19 * 65 = 1235 px rather than 1248.
            shareDialog.picView.setLayoutParams(layoutParaParams);
        }
    }
}
