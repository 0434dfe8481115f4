/*
 * Reports the vertical scroll offset to an OnScrollYListener while touches run, and forwards
 * onScrollChanged to a separate OnScrollChangedListener. It also declines to intercept gestures
 * that have moved more sideways than vertically, which leaves them to child views. The content
 * child is captured after inflation, and touch reporting in onTouchEvent happens only once it
 * exists. The two listener setters are independent, and either may be null.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private View contentView;
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }
        // Runs before super handles the event, so the reported scrollY is the offset from before
        // this event's scroll.
        handleTouchScroll(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * -1 marks no active press; it is set on DOWN and reset on UP.
     */
    private float touchDownY = - 1;

    public void handleTouchScroll(MotionEvent ev) {
        final int action = ev.getAction();

        // Fires for every action, so MOVE and UP notify once more below with the same value.
        if (scrollListener != null) {
            scrollListener.onScrolled(getScrollY());
        }
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            touchDownY = ev.getY();
            break;

        case MotionEvent.ACTION_UP:
            if (scrollListener != null) {
                scrollListener.onScrolled(getScrollY());
            }
            touchDownY = -1;
            break;

        case MotionEvent.ACTION_MOVE:

            if (scrollListener != null) {
                scrollListener.onScrolled(getScrollY());
            }
            break;
        }
    }

    private float lastY;
    private float lastX;
    private float deltaY;
    private float deltaX;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                deltaY = 0;
                deltaX = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollListener != null) {
                    scrollListener.onScrolled(getScrollY());
                }
                float x = ev.getX();
                float y = ev.getY();
                deltaX += Math.abs(x - lastX);
                deltaY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // 横向滑动为主时不拦截，交给子控件处理
                if (deltaX > deltaY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private OnScrollYListener scrollListener;

    public void setOnScrollListener(OnScrollYListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollYListener {
        void onScrolled(int scrollY);
    }

    private Rect tempRect = new Rect();

    private OnScrollChangedListener scrollChangedListener = null;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // super runs first, so the listener sees the scroll state already updated, with both new
        // (l, t) and old (oldl, oldt) offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged2(this, l, t, oldl, oldt);
        }

    }

    public void setScrollViewListener(
            OnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged2(MyScrollView scrollView, int l, int t, int oldl,
                             int oldt);
    }
}
