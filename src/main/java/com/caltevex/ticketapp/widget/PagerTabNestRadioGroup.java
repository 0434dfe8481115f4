/*
 * A RadioGroup that draws an indicator bar under the tab for a ViewPager's page. setViewPager
 * installs the internal PagerPageChangeListener, built with this group, on the pager and records
 * the page count. onDraw places the bar from currentPosition and positionOffset. These fields and
 * pageChangeListener are not private, so that helper can reach them. The bar slides from the
 * current tab toward the next one as the offset grows.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.ScreenUtil;

public class PagerTabNestRadioGroup extends RadioGroup {

    public PagerTabNestRadioGroup(Context context) {
        super(context);
        initView(context);
    }

    public PagerTabNestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // ViewGroups skip onDraw by default; without this the bar is never drawn.
        setWillNotDraw(false); // 启用onDraw
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(context.getResources().getColor(R.color.new_title_bg));
        this.lineWidth = ScreenUtil.dpToPx(context, 50);
        this.lineHeight = ScreenUtil.dpToPx(context, 3);
        this.paddingBottom = ScreenUtil.dpToPx(context, 4);
    }

    public void setLineColor(int color) {
        this.linePaint.setColor(color);
    }
    
    public void setLineWidth(int width){
        this.lineWidth = width;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }
    
    /**
     * 画线的画笔
     */
    private Paint linePaint;

    /**
     * 线宽
     */
    private int lineWidth;
    
    /**
     * 线的高度
     */
    private int lineHeight;
    
    /**
     * 距离底边的距离
     */
    private int paddingBottom;

    ViewPager.OnPageChangeListener pageChangeListener;

    private int pageCount;

    public void setViewPager(ViewPager viewPager) {
        // The pager must already have an adapter, or this throws IllegalStateException.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Replaces whatever single page listener the pager held. pageCount is read only here, so
        // call this again if the adapter's count changes.
        viewPager.setOnPageChangeListener(internalPageListener);
        pageCount = viewPager.getAdapter().getCount();
        invalidate();
    }

    private ViewPager.OnPageChangeListener internalPageListener = new PagerPageChangeListener(this);

    float positionOffset = 0f;
    public int currentPosition = 0;
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // currentPosition must index an existing child, plus currentPosition + 1 while moving,
        // because getChildAt gives null past the last child.
        if (currentPosition > -1) {
            View currentTab = getChildAt(currentPosition);
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();
            // Example: a 200px tab with a 100px lineWidth gives an inset of 50px. The inset comes
            // from the current tab only, so the bar's width changes mid-swipe when tab widths
            // differ.
            float sideInset = (lineRight - lineLeft - lineWidth) / 2;
            if (positionOffset > 0f && currentPosition < pageCount - 1) {
                View nextTab = getChildAt(currentPosition + 1);
                final float nextTabLeft = nextTab.getLeft();
                final float nextTabRight = nextTab.getRight();
                // Linear blend of the edges. For example, an offset of 0.25, a current left of 0
                // and a next left of 200 give 50.
                lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
                lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
            }
            // The bar spans lineHeight pixels, ending paddingBottom above the bottom edge.
            int height = this.getHeight(); 
            // Both edges are inset by sideInset, which centers a lineWidth bar in the tab.
            canvas.drawRect(lineLeft + sideInset,height - this.paddingBottom - this.lineHeight,
            		lineRight - sideInset, height - this.paddingBottom, this.linePaint);
        }
    }
}
