/*
 * zoomImageFromThumb measures the thumbnail and container in container-relative coordinates. It
 * widens the thumbnail rectangle to the container's aspect ratio, hides the thumbnail, and
 * animates the expanded view from that rectangle and scale up to full size. The start rectangle
 * and scale are kept in static fields so that closeZoomedImage can animate back to them. Each call
 * cancels the running animator before starting its own, so an open and a close never run at once.
 */
package com.caltevex.ticketapp.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caltevex.ticketapp.widget.TouchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Opens a thumbnail as a full-screen zoomable image, growing from the thumbnail, and back. */
public class ImageZoomUtils {

    /**
     * This is the set started last, cancelled before the next one begins.
     */
    static Animator currentAnimator;
    /**
     * This is the thumbnail passed to the latest zoom.
     */
    static View zoomedView;
    private static final long DURATION = 300;
    /**
     * It stays null until the first zoom. After that it holds the container-relative rectangle the
     * image grows from and shrinks back to.
     */
    private static Rect startBounds;
    private static float startScale;

    public static void zoomImageFromThumb(RelativeLayout container, TouchImageView expandedView, ImageView thumbView,
            String imageUrl, Activity activity) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        ImageLoader.getInstance().displayImage(imageUrl, expandedView);
        zoomedView = thumbView;

        startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();
        thumbView.getGlobalVisibleRect(startBounds);
        container.getGlobalVisibleRect(finalBounds, globalOffset);
        // Both global rectangles are moved by the container's global origin, so they are in the
        // same coordinates as the expanded view's X and Y inside the container.
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        // Keep the thumbnail's aspect ratio while it grows to the final bounds.
        RectF start = new RectF(startBounds);
        // For example, a 1080x1920 container and a 200x100 thumbnail take the else branch.
        // startScale is 200/1080, about 0.185, and the start height is about 356. The rectangle's
        // top and bottom each move out by about 128, truncated to int.
        if ((float) finalBounds.width() / finalBounds.height() > start.width() / start.height()) {
            startScale = start.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - start.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            startScale = start.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - start.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }

        // The thumbnail is hidden, so only the growing copy is seen.
        thumbView.setAlpha(0f);
        expandedView.setBackgroundColor(Color.TRANSPARENT);
        expandedView.setVisibility(View.VISIBLE);
        // With the pivot at the top-left corner, scaling grows from the same point that X and Y
        // move, so the rectangle's left and top edges line up.
        expandedView.setPivotX(0f);
        expandedView.setPivotY(0f);

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(expandedView, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(expandedView, View.Y, startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(expandedView, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(expandedView, View.SCALE_Y, startScale, 1f));
        set.setDuration(DURATION);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new BackgroundAnimListener(expandedView, activity));
        set.start();
        currentAnimator = set;

        // Clicks on the expanded image go to ImageClickListener from here on.
        expandedView.setOnClickListener(new ImageClickListener(expandedView, activity));
    }

    /** Shrinks the zoomed image back onto its thumbnail, then hides it. */
    public static void closeZoomedImage(TouchImageView expandedView, Context context) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        expandedView.setBackgroundColor(Color.TRANSPARENT);
        // If no zoom has happened yet, there is nothing to shrink onto, so the view is simply
        // hidden.
        if (startBounds == null) {
            expandedView.setVisibility(View.GONE);
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // Single-value animators start from the view's current values, so closing also works from
        // a half-finished open.
        set.play(ObjectAnimator.ofFloat(expandedView, View.X, startBounds.left))
                .with(ObjectAnimator.ofFloat(expandedView, View.Y, startBounds.top))
                .with(ObjectAnimator.ofFloat(expandedView, View.SCALE_X, startScale))
                .with(ObjectAnimator.ofFloat(expandedView, View.SCALE_Y, startScale));
        set.setDuration(DURATION);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new HideViewListener(expandedView));
        set.start();
        currentAnimator = set;
    }
}
