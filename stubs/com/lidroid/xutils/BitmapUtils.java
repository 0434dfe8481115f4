// Replacement for xUtils 2's BitmapUtils, written from its callers (FragmentMy, HeadUploadHandler):
// display() downloads and decodes the image at a URL off the main thread and hands it to the
// callback on the main thread (onLoadFailed with no drawable when it cannot be had).
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "bitmap-load");
        thread.setDaemon(true);
        return thread;
    });

    public BitmapUtils(Context context) {
    }

    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        BitmapDisplayConfig config = new BitmapDisplayConfig(container.getWidth(), container.getHeight());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                URLConnection connection = new URL(uri).openConnection();
                connection.setConnectTimeout(15 * 1000);
                connection.setReadTimeout(15 * 1000);
                InputStream in = connection.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                bitmap = null;
            }
            final Bitmap loaded = bitmap;
            mainHandler.post(() -> {
                if (loaded != null) {
                    callBack.onLoadCompleted(container, uri, loaded, config, BitmapLoadFrom.URI);
                } else {
                    callBack.onLoadFailed(container, uri, null);
                }
            });
        });
    }
}
