// Replacement for the kankan wheel library's WheelView, written from its callers (widget/AddressDialog,
// DateDialog, QuestionDialog): a vertical picker that draws the adapter's item views around the
// current one, moves the current item as a touch drags the items, and tells the changing listeners
// (old, new) and the scrolling listeners (started, finished).
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    /**
     * Fixed at five rows here, while the kankan WheelView lets callers change the count with
     * setVisibleItems.
     */
    private final int visibleItems = DEFAULT_VISIBLE_ITEMS;

    /** Rows from currentItem - visibleItems / 2 - 1 to currentItem + visibleItems / 2 + 1, laid out but not attached. */
    private final LinearLayout itemsLayout;
    private boolean itemsValid;
    private int itemHeight;
    /** How far a drag has moved the rows down (negative: up), less than half a row. */
    private float scrollOffset;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean scrolling;
    private final Paint linePaint = new Paint();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateItems();
        }

        @Override
        public void onInvalidated() {
            invalidateItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(dataObserver);
        viewAdapter = adapter;
        if (viewAdapter != null) viewAdapter.registerDataSetObserver(dataObserver);
        itemHeight = 0;
        invalidateItems();
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (wrapped when cyclic, ignored when out of range otherwise). */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) return;
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        scrollOffset = 0;
        changeCurrentItem(index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            invalidateItems();
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidateItems();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void invalidateItems() {
        itemsValid = false;
        invalidate();
    }

    private int measureItemHeight(int width) {
        if (itemHeight > 0) return itemHeight;
        int fallback = Math.round(DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        if (getItemsCount() == 0) return fallback;
        View sample = viewAdapter.getItem(Math.min(Math.max(currentItem, 0), getItemsCount() - 1), null, itemsLayout);
        if (sample == null) return fallback;
        sample.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        sample.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = sample.getMeasuredHeight() > 0 ? sample.getMeasuredHeight() : fallback;
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(measureItemHeight(width) * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) itemHeight = 0;
        invalidateItems();
    }

    private void buildItems() {
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        int width = getWidth();
        int rowHeight = measureItemHeight(width);
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            int index = cyclic && count > 0 ? ((i % count) + count) % count : i;
            View row = null;
            if (index >= 0 && index < count) {
                row = viewAdapter.getItem(index, null, itemsLayout);
            } else if (viewAdapter != null) {
                row = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            if (row == null) row = new View(getContext());
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        itemsValid = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0 || getWidth() == 0) return;
        if (!itemsValid) buildItems();
        int center = getHeight() / 2;
        int half = visibleItems / 2 + 1;
        float top = center - itemHeight / 2f - half * itemHeight + scrollOffset;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        float lineTop = center - itemHeight / 2f;
        float lineBottom = center + itemHeight / 2f;
        // Only two grey divider lines mark the centre row here, while the kankan WheelView draws a
        // centre drawable and top and bottom shadow gradients.
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    lastY = y;
                    for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    scrollBy(y - lastY);
                    lastY = y;
                }
                return true;
            // Releasing the touch puts the rows straight back on the current item, with no fling
            // or settling animation, unlike the kankan WheelView, which flings and then justifies
            // before it reports onScrollingFinished.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    scrollOffset = 0;
                    invalidate();
                    for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Drags the rows by dy; each half row past the centre makes the next row current. */
    private void scrollBy(float dy) {
        int count = getItemsCount();
        int rowHeight = itemHeight > 0 ? itemHeight : measureItemHeight(getWidth());
        float limit = rowHeight / 2f;
        scrollOffset += dy;
        while (scrollOffset > limit && (cyclic || currentItem > 0)) {
            scrollOffset -= rowHeight;
            changeCurrentItem(currentItem > 0 ? currentItem - 1 : count - 1);
        }
        while (scrollOffset < -limit && (cyclic || currentItem < count - 1)) {
            scrollOffset += rowHeight;
            changeCurrentItem(currentItem < count - 1 ? currentItem + 1 : 0);
        }
        scrollOffset = Math.max(-limit, Math.min(limit, scrollOffset));
        invalidate();
    }
}
