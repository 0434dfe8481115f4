/*
 * Builds the validate URL from the Base64 of the version name, reads it on a background thread,
 * and, when the emoji entry passes its checks, hands the comma-separated picture URLs to
 * showOverlay on the UI thread. showOverlay and hideOverlay share no fields. They find the overlay
 * only through the OVERLAY_TAG tag on a view under the activity's content root. Each falling
 * picture removes itself when its animation ends, and the last one to end takes the overlay away
 * with it.
 */
package com.caltevex.ticketapp.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.EmojiInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * The festival "egg": the app configuration for this version (system/validate/{Base64 version})
 * may carry an emoji entry; once it is started and its start time has come, its pictures rain
 * down over the screen once. hideOverlay takes the rain away when the screen is left.
 */
public class EggOverlay {

    /**
     * showOverlay tags its FrameLayout with this, and hideOverlay searches for it. Because
     * showOverlay hides first, one call leaves one tagged overlay in the activity.
     */
    private static final String OVERLAY_TAG = "egg_overlay";
    /**
     * Pictures are reused in turn: with 3 URLs, drops 0, 3, 6 and so on all show the first URL.
     */
    private static final int DROP_COUNT = 20;
    /**
     * Used both as each drop's fall time and as the upper bound of its random start delay, so one
     * rain lasts just under 6 seconds.
     */
    private static final long DROP_DURATION = 3000L;

    public static void fetchEmojiConfig(final Activity activity) {
        final String url = ApiUrls.systemValidatePrefixUrl
                + Base64Encoder.encodeToString(HttpManager.getVersionName(activity));
        // The request cannot run on the main thread, so it runs here, and the view work is posted
        // back through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                final EmojiInfo emoji = readEmoji(url);
                // Every check must pass: an entry was read, it is started, it has URLs, and the
                // current time has reached its start time (in milliseconds).
                if (emoji != null && emoji.isStartEmoji() && emoji.getEmojiUrls() != null
                        && System.currentTimeMillis() >= emoji.getStartTime()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have started finishing while the request ran; no
                            // overlay is added to it then.
                            if (!activity.isFinishing()) {
                                showOverlay(activity, emoji.getEmojiUrls().split(","));
                            }
                        }
                    });
                }
            }
        }.start();
    }

    private static EmojiInfo readEmoji(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The nested finally blocks close the stream and disconnect even when the read throws.
            // The exception is then caught below, and the method returns null.
            try {
                InputStream in = conn.getInputStream();
                try {
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        body.write(buf, 0, len);
                    }
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            // The body is decoded as UTF-8 JSON, and the entry sits at data.emoji.
            JSONObject data = JSON.parseObject(body.toString("UTF-8")).getJSONObject("data");
            // A reply without data or emoji gives null, which fetchEmojiConfig treats as no egg.
            if (data == null || data.getJSONObject("emoji") == null) {
                return null;
            }
            return data.getJSONObject("emoji").toJavaObject(EmojiInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void showOverlay(Activity activity, String[] imageUrls) {
        hideOverlay(activity);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setTag(OVERLAY_TAG);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // This reads the content view's current size. If layout has not happened yet, the size is
        // 0.
        int width = content.getWidth();
        int height = content.getHeight();
        int size = ScreenUtil.dip2px(activity, 40);
        Random random = new Random();
        for (int i = 0; i < DROP_COUNT; i++) {
            final ImageView drop = new ImageView(activity);
            overlay.addView(drop, new FrameLayout.LayoutParams(size, size));
            ImageLoader.getInstance().displayImage(imageUrls[i % imageUrls.length].trim(), drop);
            // Math.max keeps the bound passed to nextInt positive. For example, width 0 and size
            // 110 give a bound of 1, so x is 0.
            drop.setTranslationX(random.nextInt(Math.max(1, width - size)));
            // The drop starts fully above the top edge (-size) and ends at the content height,
            // just past the bottom.
            ObjectAnimator fall = ObjectAnimator.ofFloat(drop, "translationY", -size, height);
            fall.setDuration(DROP_DURATION);
            fall.setStartDelay(random.nextInt((int) DROP_DURATION));
            fall.setInterpolator(new LinearInterpolator());
            fall.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    overlay.removeView(drop);
                    // If hideOverlay has already detached the overlay, getParent is null, and only
                    // the drop is removed.
                    if (overlay.getChildCount() == 0 && overlay.getParent() != null) {
                        ((ViewGroup) overlay.getParent()).removeView(overlay);
                    }
                }
            });
            fall.start();
        }
    }

    public static void hideOverlay(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Returns without effect when the activity has no content root. When no overlay is
        // present, nothing is removed.
        if (content == null) {
            return;
        }
        View overlay = content.findViewWithTag(OVERLAY_TAG);
        if (overlay != null) {
            content.removeView(overlay);
        }
    }
}
