/*
 * Runs from picView's queue and scales the bitmap through ShareDialog.scaleBitmap. It then picks a
 * crop offset from the scaled width, crops with BitmapUtil2.cropBitmap aligned to the top, and
 * sets the result as picView's background.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.caltevex.ticketapp.util.BitmapUtil2;

class PicBackgroundRunnable implements Runnable {

    final Bitmap bitmap;
    final Context context;
    final ShareDialog shareDialog;

    PicBackgroundRunnable(ShareDialog shareDialog, Bitmap bitmap, Context context) {
        this.shareDialog = shareDialog;
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap tempBitmap = shareDialog.scaleBitmap(bitmap);
        int offsetWidth = 0; // 需要偏移的距离
        int defaultWidth = 300;
        int realWidth = tempBitmap.getWidth();
        int realHeight = tempBitmap.getHeight();
        // Widths below 300 give 8 minus the whole hundreds short of 400: 250 gives 150 / 100 = 1,
        // so the offset is 7. At 300 the other branch runs and (300 - 400) / 100 truncates toward
        // zero to -1, so the offset is 14.
        if (realWidth < defaultWidth) {
            int squre = (400 - realWidth) / 100; // 不足以宽度100整除，向下取整，按前面偏移处理
            offsetWidth = 8 - squre;
        } else {
            int squre = (realWidth - 400) / 100;
            offsetWidth = 15 + squre;
        }
        //使用上偏移的数据，获得图片背景
        Bitmap croppedBitmap = BitmapUtil2.cropBitmap(tempBitmap, offsetWidth, BitmapUtil2.CropAlignment.TOP);
        //设置背景
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), croppedBitmap);
        shareDialog.picView.setBackgroundDrawable(bitmapDrawable);
    }
}
