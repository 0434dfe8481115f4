/*
 * A HorizontalScrollView that logs its scroll offsets. bind records a child view and the window
 * width read from the activity's default display, and each scroll change writes the child width,
 * the window width and the new and old left offsets to the log.
 */
package com.caltevex.ticketapp.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;

public class TabHorizontalScrollView extends HorizontalScrollView {

    private View scrolledView; //滚动view
    private Activity activity;
    private int windowWidth = 0; //窗口宽度

    public TabHorizontalScrollView(Context context) {
        super(context);
    }

    public TabHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TabHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(View v, Activity act) {
        this.activity = act;
        this.scrolledView = v;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.windowWidth = dm.widthPixels;
    }

    /**
     * bind must run before the first scroll, because this reads scrolledView's width.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Log.i("MainActivity", "view width:" + scrolledView.getWidth() + "window width:" + windowWidth + "," + "l:" + l + ",oldl:" + oldl);
    }

}
