/*
 * Turns views into bitmaps and saves bitmaps as JPEG files. captureView copies a view's drawing
 * cache. The two ScrollView methods size a bitmap to the summed height of the scroll view's
 * children, so content outside the visible area is drawn in too. saveToGallery writes the file
 * under a timestamp name built by getTimestampText and DateUtil, announces it to the media store
 * and scanners, and reports the outcome by toast.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.caltevex.ticketapp.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 屏幕截图相关的工具类
 */
public class ScreenShotUtil {
    private static String logTag = "ScreenShot";

    public ScreenShotUtil() {
    }

    // 获取指定View的截图
    public static Bitmap captureView(View v) {

        // The cache must be built before it is read. The copy made by createBitmap stays valid
        // after the cache is rebuilt, and caching stays enabled on the view afterwards.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());

        return bitmap;
    }

    /**
     * 获得截屏图片
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        // The bitmap height comes from the children, not the scroll view: a 600 px viewport over
        // one 2400 px child gives a 2400 px bitmap. createBitmap throws IllegalArgumentException
        // when the width or summed height is 0, as with a scroll view not yet laid out.
        int h = 0;
        Bitmap bitmap;
        // 获取ScrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // 叠加高度
            h += scrollView.getChildAt(i).getHeight();
        }
        Log.d(logTag, "实际高度:" + h);
        Log.d(logTag, " 高度:" + scrollView.getHeight());
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Drawing the whole ScrollView onto a canvas that covers the full child height renders the
        // off-screen content as well.
        scrollView.draw(canvas);

        return bitmap;
    }

    /**
     * 截屏(超长截屏) type 为 0 时修改子View的背景，其他不修改
     */
    public static Bitmap captureLongScreenshot(ScrollView scrollView, int type) {
        int h = 0;
        Bitmap bitmap;
        // 获取ScrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // 叠加高度
            h += scrollView.getChildAt(i).getHeight();
            // With type 0 every child's background is replaced by product_remind_img_bg, and the
            // change stays on the views after the capture.
            if (type == 0) {
                if (scrollView.getChildAt(i).getBackground() != null) {
                    scrollView.getChildAt(i).getBackground().mutate()
                            .setAlpha(225);
                }
                scrollView.getChildAt(i).setBackgroundResource(
                        R.drawable.product_remind_img_bg);
            }
        }
        Log.d(logTag, "实际高度:" + h);
        Log.d(logTag, " 高度:" + scrollView.getHeight());
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        return bitmap;
    }

    /**
     * Writes a JPEG at quality 100 into the fileTitle folder under the external storage root, then
     * registers it with the media store and scanners. On a write error a failure toast shows and
     * nothing is registered.
     */
    public static void saveToGallery(Context context, Bitmap bm, String fileTitle) {
        // The result of mkdir is not checked; if the folder cannot be created, opening the stream
        // below fails and the failure toast shows.
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath(), fileTitle);
        if (!file.exists()) {
            file.mkdir();
        }

        // The name has one-second resolution, so two saves within the same second write to the
        // same file.
        String fileName = DateUtil.toFileName(getTimestampText()) + ".jpg";
        File imageFile = new File(file, fileName);
        try {
            FileOutputStream outStream = new FileOutputStream(imageFile);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
            } finally {
                outStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showLong("保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showLong("保存失败");
            return;
        }

        try {
            // insertImage adds a copy to the media store; if it fails, the scan broadcasts and the
            // success toast still follow.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    imageFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        String filepath = imageFile.getAbsolutePath();

        // 最后通知图库更新
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + filepath)));

        MediaScannerConnection.scanFile(
                context,
                new String[] { Environment
                        .getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM).getPath()
                        + "/TicketApp" }, null, null);

        if (ScreenUtil.needsNewPictureBroadcast()) {
            context.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", Uri
                    .parse("file://" + filepath)));
        }
                                            
        ToastUtil.showLong("保存成功，请到相册查看");
    }

    // 获取时间
    private static String getTimestampText() {
        String text = "";
        // Fields are read in the GMT+8 zone, so the name follows that zone's clock rather than the
        // device's zone.
        Time t = new Time("GMT+8");// 设置时区
        t.setToNow();// 取得系统时间
        int year = t.year;
        // Time.month is 0-based, hence the +1; no field is zero-padded.
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour;
        int minute = t.minute;
        int second = t.second;
        text = year + "年 " + month + "月 " + day + "日 " + hour + "时 " + minute
                + "分 " + second + "秒";
        return text;
    }

}
