package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.caltevex.ticketapp.R;

/**
 * A RelativeLayout that draws a ripple effect when touched.
 */
public class RippleView extends RelativeLayout {

    /**
     * Ripple type.
     */
    public static enum RippleType {
        /**
         * The draw and startRippleAt methods compare rippleType to 1 and 2 as plain ints, and
         * getRippleType indexes values() with it. So each constant's value must stay equal to its
         * position: 0, 1, 2.
         */
        SIMPLE(0), DOUBLE(1), RECTANGLE(2);
        int value;

        RippleType(int value) {
            this.value = value;
        }
    }

    /**
     * The interface for notifying that current ripple animation is completed.
     */
    public interface OnRippleCompleteListener {
        void onRippleComplete(RippleView rippleView);
    }

    /**
     * frameRate is the delay in ms between frames and rippleDuration the whole ripple in ms. With
     * the defaults that is 200 / 10 = 20 frames.
     */
    private int frameRate = 10;
    private int rippleDuration = 200;
    private int rippleAlpha = 90;
    private Bitmap drawingCache;
    private float maxRadius = 0;
    private boolean rippling;
    private int frameIndex;
    private int rippleColor;
    private int bitmapFrameIndex;
    private float centerX = -1;
    private float centerY = -1;
    private Paint paint;
    private int remainingDuration = -1;
    private int viewWidth;
    private int viewHeight;
    private GestureDetector gestureDetector;
    private Handler handler;
    private OnRippleCompleteListener rippleCompleteListener;
    private ScaleAnimation scaleAnimation;
    private int zoomDuration;
    private float zoomScale;
    private int ripplePadding;
    private Integer rippleType;
    private Boolean centered;
    private Boolean zooming;

    public RippleView(Context context) {
        super(context);
        init(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context, AttributeSet attrs) {
        // In the layout editor no attributes are read and nothing below is set up.
        if (isInEditMode()) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        rippleColor = a.getColor(R.styleable.RippleView_rv_color,
                getResources().getColor(R.color.rippelColor));
        rippleType = a.getInt(R.styleable.RippleView_rv_type, 0);
        zooming = a.getBoolean(R.styleable.RippleView_rv_zoom, false);
        centered = a.getBoolean(R.styleable.RippleView_rv_centered, false);
        // When an attribute is absent, the field initialiser stays in effect, e.g. 200 ms and 10
        // ms.
        rippleDuration = a.getInteger(R.styleable.RippleView_rv_rippleDuration, rippleDuration);
        frameRate = a.getInteger(R.styleable.RippleView_rv_framerate, frameRate);
        rippleAlpha = a.getInteger(R.styleable.RippleView_rv_alpha, rippleAlpha);
        ripplePadding = a.getDimensionPixelSize(R.styleable.RippleView_rv_ripplePadding, 0);
        handler = new Handler();
        zoomScale = a.getFloat(R.styleable.RippleView_rv_zoomScale, 1.03f);
        zoomDuration = a
                .getInt(R.styleable.RippleView_rv_zoomDuration, 200);
        a.recycle();
        //Prepare paint
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rippleColor);
        paint.setAlpha(rippleAlpha);
        //Let the layout draw itself
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
        //Enable Drawing cache
        setDrawingCacheEnabled(true);
        setClickable(true);
    }

    /**
     * Each call paints one frame and posts frameRunnable for the next one after frameRate ms.
     * frameIndex * frameRate is the elapsed time: with 200 ms and 10 ms, frames 0 to 19 are drawn
     * and the 21st call ends the ripple.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (rippling) {
            // Everything is reset before the listener runs, so the listener may start a new
            // ripple. invalidate() redraws the view once more without the circle.
            if (rippleDuration <= frameIndex * frameRate) {
                rippling = false;
                frameIndex = 0;
                remainingDuration = -1;
                bitmapFrameIndex = 0;
                invalidate();
                if (rippleCompleteListener != null) {
                    rippleCompleteListener.onRippleComplete(RippleView.this);
                }
            } else {
                handler.postDelayed(frameRunnable, frameRate);
                if (frameIndex == 0) {
                    canvas.save();
                }
                //first circle is always there
                canvas
                        .drawCircle(centerX, centerY, maxRadius * ((float) frameIndex * frameRate
                                / rippleDuration), paint);
                paint.setColor(Color.parseColor("#ffff4444"));
                // For DOUBLE, once over 40% of the time has passed, a circular crop of the cached
                // view grows from 0 to maxRadius over the time left. With 200 / 10 this starts at
                // frame 9 (90 / 200 = 0.45).
                if (rippleType == 1 && drawingCache != null) {
                    if ((float) frameIndex * frameRate / rippleDuration > 0.4f) {
                        if (remainingDuration == -1) {
                            //remaining time for first circle to finish ripple effect
                            remainingDuration = rippleDuration - (frameIndex * frameRate);
                        }
                        bitmapFrameIndex++;
                        Bitmap mask =
                                createMaskedBitmap((int) (maxRadius * ((float) bitmapFrameIndex
                                        * frameRate / remainingDuration)));
                        canvas.drawBitmap(mask, 0, 0, paint);
                        // A new view-sized mask is built for every frame, so each one is recycled
                        // right after it is drawn.
                        mask.recycle();
                    }
                }
                paint.setColor(rippleColor);
                // DOUBLE keeps full alpha until 60% of the time has passed, then fades with the
                // second circle's progress. Other types fade linearly: alpha 90 at frame 10 of 20
                // gives 45.
                if (rippleType == 1) {
                    if ((float) frameIndex * frameRate / rippleDuration > 0.6f) {
                        paint.setAlpha((int) (rippleAlpha - ((rippleAlpha) * ((float) bitmapFrameIndex
                                * frameRate / remainingDuration))));
                    } else {
                        paint.setAlpha(rippleAlpha);
                    }
                } else {
                    paint.setAlpha((int) (rippleAlpha - ((rippleAlpha) * ((float) frameIndex
                            * frameRate / rippleDuration))));
                }
                frameIndex++;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        scaleAnimation =
                new ScaleAnimation(1.0f, zoomScale, 1.0f, zoomScale, w / 2, h / 2);
        scaleAnimation.setDuration(zoomDuration);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
    }

    /**
     * Start ripple animation at (motionEvent.getX(),motionEvent.getY()).
     *
     * @param motionEvent MotionEvent
     */
    public void startRipple(MotionEvent motionEvent) {
        startRippleAt(motionEvent.getX(), motionEvent.getY());
    }

    /**
     * Start ripple animation at (x,y).
     *
     * @param x PointX
     * @param y PointY
     */
    private void startRippleAt(float x, float y) {
        // While a ripple is running, new touches do not restart it.
        if (isEnabled() && !rippling) {
            if (zooming) {
                startAnimation(scaleAnimation);
            }
            // SIMPLE and DOUBLE reach half the longer side, RECTANGLE the full side, both less
            // ripplePadding. For 400x200 with padding 10 that is 190, or 390 for RECTANGLE.
            this.maxRadius = Math.max(viewWidth, viewHeight);
            if ((rippleType != 2)) {
                this.maxRadius = maxRadius / 2;
            }
            this.maxRadius -= ripplePadding;
            // DOUBLE is always centred, whatever the touch point.
            if (centered || rippleType == 1) {
                this.centerX = getMeasuredWidth() / 2;
                this.centerY = getMeasuredHeight() / 2;
            } else {
                centerX = x;
                centerY = y;
            }
            rippling = true;
            // The cache is taken only on the first DOUBLE ripple and then reused.
            if (rippleType == 1 && drawingCache == null) {
                drawingCache = getDrawingCache(true);
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A ripple and an item click happen only when the gesture detector reports the event. The
        // event still goes on to the RelativeLayout handling.
        if (gestureDetector.onTouchEvent(event)) {
            startRipple(event);
            notifyItemClick(false);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Touches are fed to the ripple here too, so children that consume a tap still get a
        // ripple. The return value leaves interception as RelativeLayout decides.
        this.onTouchEvent(event);
        return super.onInterceptTouchEvent(event);
    }

    /**
     * If this is used as container for listview or gridview, notifize the parent that item in the
     * list was clicked.
     *
     * @param isLongClick isLongClick
     */
    void notifyItemClick(Boolean isLongClick) {
        // This acts only when the direct parent is an AdapterView. It then calls that list's own
        // item listeners with this view's position and id.
        if (this.getParent() instanceof AdapterView<?>) {
            AdapterView<?> adapterView = ((AdapterView<?>) this.getParent());
            int position = adapterView.getPositionForView(RippleView.this);
            long id = adapterView.getItemIdAtPosition(position);
            if (isLongClick) {
                if (adapterView.getOnItemLongClickListener() != null) {
                    adapterView.getOnItemLongClickListener()
                            .onItemLongClick(adapterView, this, position, id);
                }
            } else {
                if (adapterView.getOnItemClickListener() != null) {
                    adapterView.getOnItemClickListener()
                            .onItemClick(adapterView, this, position, id);
                }
            }
        }
    }

    /**
     * This method creates cropped bitmap in shape of circle with given radius to give ripple
     * animation effect.
     *
     * @param radius Radius
     * @return Bitmap
     */
    private Bitmap createMaskedBitmap(int radius) {
        Bitmap output = Bitmap.createBitmap(drawingCache.getWidth(), drawingCache.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect =
                new Rect((int) (centerX - radius), (int) (centerY - radius), (int) (centerX
                        + radius), (int) (centerY + radius));
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(drawingCache, rect, rect, paint);
        return output;
    }

    /**
     * Set ripple color.
     *
     * @param id resource id
     */
    public void setRippleColor(int id) {
        // Only the field changes; draw applies it to the paint on the next frame.
        this.rippleColor = getResources().getColor(id);
    }

    /**
     * Get the ripple color.
     *
     * @return the color
     */
    public int getRippleColor() {
        return this.rippleColor;
    }

    /**
     * Get the ripple type.
     *
     * @return RippleType
     */
    public RippleType getRippleType() {
        // An rv_type outside 0..2 makes this throw ArrayIndexOutOfBoundsException.
        return RippleType.values()[this.rippleType];
    }

    /**
     * Set ripple type.
     *
     * @param type RippleType
     */
    public void setRippleType(RippleType type) {
        this.rippleType = type.ordinal();
    }

    /**
     * Set ripple is centered.
     *
     * @param centered Boolean
     */
    public void setCentered(Boolean centered) {
        this.centered = centered;
    }

    /**
     * Get the ripple padding.
     *
     * @return the padding
     */
    public int getRipplePadding() {
        return this.ripplePadding;
    }

    /**
     * Set the ripple padding.
     *
     * @param padding the padding
     */
    public void setRipplePadding(int padding) {
        this.ripplePadding = padding;
    }

    public void setZooming(Boolean zooming) {
        this.zooming = zooming;
    }

    /**
     * Get ZoomScale.
     *
     * @return zoomScale
     */
    public float getZoomScale() {
        return zoomScale;
    }

    /**
     * Set ZoomScale.
     *
     * @param zoomScale zoomScale
     */
    public void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }

    /**
     * Get ZoomDuration.
     *
     * @return zoomDuration
     */
    public int getZoomDuration() {
        return zoomDuration;
    }

    /**
     * Set ZoomDuration.
     *
     * @param zoomDuration zoomDuration
     */
    public void setZoomDuration(int zoomDuration) {
        this.zoomDuration = zoomDuration;
    }

    /**
     * how long will a single ripple animation take.
     *
     * @return the rippleDuration
     */
    public int getRippleDuration() {
        return rippleDuration;
    }

    /**
     * Set how long will a single ripple animation take.Default 200ms.
     *
     * @param rippleDuration the duration
     */
    public void setRippleDuration(int rippleDuration) {
        this.rippleDuration = rippleDuration;
    }

    /**
     * how long between two frames of ripple animation.
     *
     * @return the rate
     */
    public int getFrameRate() {
        return frameRate;
    }

    /**
     * Set how long between two frames of ripple animation.Default 10ms.
     *
     * @param rate the rate
     */
    public void setFrameRate(int rate) {
        this.frameRate = rate;
    }

    /**
     * Get the alpha of ripple.
     *
     * @return the alpha
     */
    public int getRippleAlpha() {
        return rippleAlpha;
    }

    /**
     * An alpha for the ripple animation.Default 90.
     *
     * @param rippleAlpha alpha(0-255)
     */
    public void setRippleAlpha(int rippleAlpha) {
        this.rippleAlpha = rippleAlpha;
    }

    /**
     * Set RippleCompleteListener.
     *
     * @param listener OnRippleCompleteListener.
     */
    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.rippleCompleteListener = listener;
    }

    /**
     * Runnable to run when ripple animation needs to be run
     * <p/>
     * Ripple animation will be invalidated every {@link com.caltevex.ticketapp.widget.RippleView#frameRate}
     * ms
     */
    private final Runnable frameRunnable = new InvalidateRunnable(this);
}
