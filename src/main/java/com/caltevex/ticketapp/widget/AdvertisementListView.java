/*
 * Shows a list of RecommendInfo rows that loops endlessly: once data is set, the adapter reports
 * Integer.MAX_VALUE rows and maps every position back onto the data with a modulo. The list is
 * disabled for dragging, so rows advance through scrollToNext, which scrolls one row height and
 * moves the selection on each call. A Handler holds autoScrollRunnable, which startTimer posts and
 * stopTimer removes. setData must run before rows are drawn, because it fills the data and also
 * sets dataCount, the divisor used by every adapter lookup.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.RecommendInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 广告轮播 ListView
 */
public abstract class AdvertisementListView<T> extends ListView {

    private Context context;
    /** data 列表数据 */
    private ArrayList<RecommendInfo> data = new ArrayList<RecommendInfo>();
    /**
     * Copy of the data size taken in setData; the adapter divides positions by it, so it must be
     * set before any row is requested.
     */
    int dataCount;
    /** 每行的高度 */
    private int itemHeight;
    /** 列表字体大小 */
    private float textSize = 16;
    /** 本次滚动的距离 */
    private int position;
    /** 下一个要选中的位置 */
    private int scrollDistance = -1;

    /** 列表适配器 */
    private AdAdapter adapter = new AdAdapter();
    /** 滚动item点击监听 */
    OnAdClickListener itemClickListener;

    public interface OnAdClickListener {
        void onItemClick(int position);
    }

    /** 滚动计时 */
    long timerInterval = 1000L;
    Handler handler = new Handler();
    /**
     * Posted by startTimer and removed by stopTimer through the same handler, so removeCallbacks
     * finds the pending post.
     */
    Runnable autoScrollRunnable = new AutoScrollTask(this);

    public AdvertisementListView(Context context) {
        this(context, null);
    }

    public AdvertisementListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvertisementListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Runs while this constructor is still executing, so a subclass's getAdertisementHeight
        // must not rely on its own instance fields, which are not yet initialized here.
        itemHeight = dpToPx(getAdertisementHeight()); // 获取传入的单元格高度
        initListView();
    }

    protected abstract int getAdertisementHeight();

    /** 初始化listview */
    private void initListView() {

        this.setDivider(null);
        this.setFastScrollEnabled(false);
        this.setDividerHeight(0);
        // A disabled ListView ignores touch drags, so only scrollToNext moves the rows.
        this.setEnabled(false); // 禁止滑动
    }

    // dp 转 px
    private int dpToPx(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 45 dp at density 1.5 gives
        // 67.5 + 0.5 = 68.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 滑动到下一个item
     */
    final void scrollToNext() {
        // On the first call scrollDistance is -1, so the scroll distance is 0 and setSelection
        // gets -1; every later call scrolls one row height. Three calls select -1, 0 and then 1.
        if (scrollDistance == -1) {
            position = 0;
        } else {
            position = itemHeight;
        }

        // Animates over 2000 ms; here the field named position holds the pixel distance and
        // scrollDistance holds the row index.
        smoothScrollBy(position, 2000);
        setSelection(scrollDistance);
        scrollDistance++;
    }

    /**
     * 设置Data数据
     * @param tData
     */
    public void setData(RecommendInfo[] tData) {
        // A null array is ignored, and the current rows and count are kept.
        if (tData == null) {
            return;
        }

        // Replaces the earlier rows instead of appending to them.
        data.clear();
        Collections.addAll(data, tData);
        dataCount = data == null ? 0 : data.size(); // 记录数据的数量

        // Attaching the adapter again on every call resets the list to the start of the new data.
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 定义字体大小
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Click 监听
     */
    public void setOnItemClickListener(OnAdClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置定时任务
     *
     * @param timer
     */
    public void setTimer(long timer) {
        this.timerInterval = timer;
    }

    /**
     * 启动Timer
     */
    public void startTimer() {
        // Always waits a fixed 1000 ms before the first run; calling it twice without stopTimer
        // queues the runnable twice.
        handler.postDelayed(autoScrollRunnable, 1000);
    }

    /**
     * 停止Timer
     */
    public void stopTimer() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * 不拦截任何事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets each row receive its own touches, so the click listeners set in
        // getView fire.
        return false;
    }

    /**
     * Stores a row's two child views on its tag so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView text;
        ImageView  image;
    }

    class AdAdapter extends BaseAdapter {
        final AdvertisementListView advertisementListView = AdvertisementListView.this;

        @Override
        public int getCount() {
            int count = data == null ? 0 : data.size();
            // Any non-empty data makes the list effectively endless; with 3 items, row 7 maps to
            // item 7 % 3 = 1. Empty data yields 0, so the list requests no rows.
            return count > 0 ? Integer.MAX_VALUE : count;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position % dataCount);
        }

        @Override
        public long getItemId(int position) {
            return position % dataCount;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates only when no recycled row is offered; otherwise it reuses the holder stored
            // on the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_xiwenlejian, null);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.img);
                viewHolder.text = (TextView) convertView.findViewById(R.id.tv_info);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            RecommendInfo recommendInfo = data.get(position % dataCount);

            // 设置文字
            viewHolder.text.setText(recommendInfo.getRecommendDesc());

            // Every branch sets the image, including null for type 1 and for unknown types, so a
            // recycled row never keeps the previous row's icon.
            switch (recommendInfo.getRecommendIconType()) {
                case 1:
                    viewHolder.image.setImageDrawable(null);
                    break;
                case 2:
                    viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.img_qiang));
                    break;
                case 3:
                    viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.img_huo));
                    break;
                case 4:
                    viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.img_bao));
                    break;
                case 5:
                    viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.img_hot));
                    break;
                default:
                    viewHolder.image.setImageDrawable(null);
                    break;
            }

            // 点击设置
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position % dataCount);
                    }
                }
            });

            return convertView;
        }
    }
}
