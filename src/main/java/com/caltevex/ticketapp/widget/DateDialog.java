/*
 * Shows year, month and day wheels for picking a date no later than a reference date read from the
 * application's login preferences. initViews parses that reference date and an optional initial
 * date, builds one numeric adapter per wheel, and sizes the day wheel to the month. While a wheel
 * turns, onChanged resizes and clamps the day wheel. When it stops, onScrollingFinished copies the
 * wheel positions into selectedYear, selectedMonth and selectedDay and pulls them back if they
 * pass the reference date. OK sends those values, also joined as year-month-day, to the listener.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.YongLeApplication;

import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.WheelViewAdapter;

public class DateDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {

    private WheelView yearWheel;
    private WheelView monthWheel;

    private WheelView dayWheel;

    private OnDateSelectedListener listener;
    /* 当前选中的日期 */
    private int selectedYear, selectedMonth, selectedDay;
    /**
     * Year wheel index i shows minYear + i, so index 100 is 2000. The field is static and shared
     * by all instances.
     */
    private static int minYear = 1900;
    /* 大月和小月 */
    private List<String> longMonths, shortMonths;
    /* 最大的年份 */
    private static int currentYear;
    /* 当前一个月 */
    private int currentMonth;
    /* 当前一天 */
    private int currentDay;

    /**
     * An optional year-month-day string, set before show and parsed in initViews. onCreate
     * overwrites it when a listener is set.
     */
    private String initialDate;

    private Context context;

    private NumericWheelAdapter yearAdapter;
    private NumericWheelAdapter monthAdapter;
    private NumericWheelAdapter dayAdapter;

    public DateDialog(Context context) {
        super(context, R.style.ListDialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads the value through
     * initViews.
     */
    public void setInitialDate(String date) {
        this.initialDate = date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_date);

        // initViews must run first because it finds the wheels. Its own setCurrentItem calls
        // therefore happen before any change or scroll listener is attached.
        initViews();
        /* 设置各个滚轮的滚动监听事件 */
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
        dayWheel.addChangingListener(this);
        yearWheel.addScrollingListener(this);
        monthWheel.addScrollingListener(this);
        dayWheel.addScrollingListener(this);

        /* 占据全屏的宽度 */
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A listener set before show receives the starting selection at once. The string is
        // unpadded, so month 3 is written as 3.
        if (listener != null) {
            /* 初始化时把当前选中的日期回调给监听器 */
            initialDate = selectedYear + "-" + selectedMonth + "-" + selectedDay;
            listener.onDateSelected(initialDate, selectedYear, selectedMonth, selectedDay);
        }
    }

    /**
     * 初始化数据
     */
    public void initViews() {
        // The stored date is treated as today and as the upper limit; the default string is used
        // when none is stored. Its parts must be integers separated by '-', or Integer.valueOf
        // throws here, outside the try below.
        String currentDate = YongLeApplication.getInstance().loginPrefs.getString("current_date", "1990-1-1");
        String[] currentDates = currentDate.split("-");
        currentYear = selectedYear = Integer.valueOf(currentDates[0]);
        currentMonth = selectedMonth = Integer.valueOf(currentDates[1]);
        currentDay = selectedDay = Integer.valueOf(currentDates[2]);
        if (!TextUtils.isEmpty(initialDate)) {
            String[] initialDates = initialDate.split("-");
            // A malformed initial date is logged and otherwise ignored, but parts parsed before
            // the failure keep their new values. A string with fewer than three parts fails with
            // an index exception, which is also caught.
            try {
                selectedYear = Integer.valueOf(initialDates[0]);
                selectedMonth = Integer.valueOf(initialDates[1]);
                selectedDay = Integer.valueOf(initialDates[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /* 大月有31天，小月有30天 */
        String[] longMonthsStr = {"1", "3", "5", "7", "8", "10", "12"};
        String[] shortMonthsStr = {"4", "6", "9", "11"};
        longMonths = Arrays.asList(longMonthsStr);
        shortMonths = Arrays.asList(shortMonthsStr);
        /* 年份范围从1900到当前年份 */
        yearWheel = (WheelView) this.findViewById(R.id.wv_select_date_year);
        /* 设置滚动不循环 */
        yearWheel.setCyclic(false);
        /* 三个滚轮使用同一种适配器，按类型显示年、月、日 */
        yearAdapter = new NumericWheelAdapter(NumericWheelAdapter.YEAR_ELEMENTS, minYear, currentYear);
        yearWheel.setViewAdapter(yearAdapter);
        // Both the wheel position and the adapter highlight must be set, because the adapter does
        // not follow the wheel on its own.
        yearWheel.setCurrentItem(selectedYear - minYear);
        yearAdapter.setSelectedIndex(selectedYear - minYear);
        /* 月 */
        monthWheel = (WheelView) this.findViewById(R.id.wv_select_date_month);
        monthAdapter = new NumericWheelAdapter(NumericWheelAdapter.MONTH_ELEMENTS, 1, 12);
        monthWheel.setCyclic(false);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(selectedMonth - 1);
        monthAdapter.setSelectedIndex(selectedMonth - 1);
        /* 天 */
        dayWheel = (WheelView) this.findViewById(R.id.wv_select_date_day);
        dayWheel.setCyclic(false);
        // The day adapter starts with 31 days and is trimmed below.
        dayAdapter = new NumericWheelAdapter(NumericWheelAdapter.DAY_ELEMENTS, 1, 31);
        dayWheel.setViewAdapter(dayAdapter);
        // The month lists hold strings, so the month is compared as decimal text, and any month in
        // neither list is treated as February. The leap rule gives 2000 29 days and 1900 28 days,
        // since 1900 is divisible by 100 but not by 400.
        if (longMonths.contains(String.valueOf(selectedMonth))) {
            dayAdapter.setMaxValue(31);
        } else if (shortMonths.contains(String.valueOf(selectedMonth))) {
            dayAdapter.setMaxValue(30);
        } else {
            if (((selectedYear % 4 == 0 && selectedYear % 100 != 0) || selectedYear % 400 == 0)) {
                dayAdapter.setMaxValue(29);
            } else {
                dayAdapter.setMaxValue(28);
            }
        }

        // Runs after setMaxValue, so the day index is checked against the trimmed count.
        dayWheel.setCurrentItem(selectedDay - 1);
        dayAdapter.setSelectedIndex(selectedDay - 1);
        this.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        this.findViewById(R.id.tv_dialog_ok).setOnClickListener(this);
    }

    /**
     * 设置窗口位置并显示
     */
    public void setGravityAndShow(int gravity) {
        this.getWindow().setGravity(gravity);
        this.show();
    }

    /**
     * 某个条目滑动改变某些条目
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Fires on every step of a turning wheel. Only the day count and day position change here;
        // the selected fields wait for onScrollingFinished.
        switch (wheel.getId()) {
            case R.id.wv_select_date_year:
                updateDaysForYear(newValue);
                break;
            case R.id.wv_select_date_month:
                updateDaysForMonth(newValue);
                break;
            case R.id.wv_select_date_day:
                onDayChanged(newValue);
                break;

        }
    }

    /**
     * 天数依据年变化而变化
     *
     * @param newValue
     */
    private void updateDaysForYear(int newValue) {
        // newValue is the year index, so the year is minYear + newValue. The month is read from
        // the month wheel's current position.
        int yearValue = minYear + newValue;
        int monthValue = monthWheel.getCurrentItem() + 1;
        if (longMonths.contains(String.valueOf(monthValue))) {
            dayAdapter.setMaxValue(31);
        } else if (shortMonths.contains(String.valueOf(monthValue))) {
            dayAdapter.setMaxValue(30);
            // Pulls back a day that is past the new maximum. In a 30-day month, index 30 (day 31)
            // becomes index 29 (day 30).
            int dayIndex = dayWheel.getCurrentItem();
            if (dayIndex > 29) {
                dayWheel.setCurrentItem(29);
                dayAdapter.setSelectedIndex(29);
            }
        } else {
            // Index 28 (day 29) is kept only in a leap year. In other years any later day falls
            // back to index 27 (day 28).
            if (((yearValue % 4 == 0 && yearValue % 100 != 0) || yearValue % 400 == 0)) {
                dayAdapter.setMaxValue(29);
                int dayIndex = dayWheel.getCurrentItem();
                if (dayIndex > 28) {
                    dayWheel.setCurrentItem(28);
                    dayAdapter.setSelectedIndex(28);
                }
            } else {
                dayAdapter.setMaxValue(28);
                int dayIndex = dayWheel.getCurrentItem();
                if (dayIndex > 27) {
                    dayWheel.setCurrentItem(27);
                    dayAdapter.setSelectedIndex(27);
                }
            }
        }
    }

    /**
     * 天数随月份改变而改变
     *
     * @param newValue
     */
    private void updateDaysForMonth(int newValue) {
        // newValue is the month index and the year is read from the year wheel. The clamping
        // mirrors updateDaysForYear.
        int monthValue = newValue + 1;
        if (longMonths.contains(String.valueOf(monthValue))) {
            dayAdapter.setMaxValue(31);
        } else if (shortMonths.contains(String.valueOf(monthValue))) {
            dayAdapter.setMaxValue(30);
            int dayIndex = dayWheel.getCurrentItem();
            if (dayIndex > 29) {
                dayWheel.setCurrentItem(29);
                dayAdapter.setSelectedIndex(29);
            }
        } else {
            if ((((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel.getCurrentItem() + minYear) % 100 != 0) || (yearWheel.getCurrentItem() + minYear) % 400 == 0)) {
                dayAdapter.setMaxValue(29);
                int dayIndex = dayWheel.getCurrentItem();
                if (dayIndex > 28) {
                    dayWheel.setCurrentItem(28);
                    dayAdapter.setSelectedIndex(28);
                }
            } else {
                dayAdapter.setMaxValue(28);
                int dayIndex = dayWheel.getCurrentItem();
                if (dayIndex > 27) {
                    dayWheel.setCurrentItem(27);
                    dayAdapter.setSelectedIndex(27);
                }
            }
        }

    }

    private void onDayChanged(int day) {

    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    /**
     * 停止滚动时更新选中的日期，且不超过当前日期
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Records only the wheel that stopped. The day is re-read after the switch because a year
        // or month change may have clamped it.
        switch (wheel.getId()) {
            case R.id.wv_select_date_year:
                /* 响应年被选中的变化事件 */
                yearAdapter.setSelectedIndex(yearWheel.getCurrentItem());
                // getItem returns an autoboxed Integer, which makes this cast valid.
                selectedYear = (Integer) yearAdapter.getItem(yearWheel.getCurrentItem());
                break;
            case R.id.wv_select_date_month:
                /* 响应月被选中的变化事件 */
                monthAdapter.setSelectedIndex(monthWheel.getCurrentItem());
                selectedMonth = (Integer) monthAdapter.getItem(monthWheel.getCurrentItem());
                break;
            case R.id.wv_select_date_day:
                /* 响应天被选中的变化事件 */
                dayAdapter.setSelectedIndex(dayWheel.getCurrentItem());
                break;
        }
        selectedDay = (Integer) dayAdapter.getItem(dayWheel.getCurrentItem());

        // Can only happen in the reference year, because later years are not on the wheel. With
        // reference month 6, a chosen month 8 snaps back to 6.
        if (currentYear == selectedYear && selectedMonth > currentMonth) {
            /* 月份不能大于当前月份 */
            monthWheel.setCurrentItem(currentMonth - 1);
            monthAdapter.setSelectedIndex(currentMonth - 1);
            selectedMonth = currentMonth;
        }
        // After the month clamp, selectedMonth can equal currentMonth, so this also covers months
        // that were just pulled back. Reference month 6 day 15 with a choice of month 8 day 20
        // ends at month 6 day 15.
        if (currentYear == selectedYear && selectedMonth >= currentMonth && selectedDay > currentDay) {
            /* 天不能大于当前天 */
            dayWheel.setCurrentItem(currentDay - 1);
            dayAdapter.setSelectedIndex(currentDay - 1);
            selectedDay = currentDay;
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener l) {
        listener = l;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_dialog_ok:
                if (listener != null) {
                    // Sends the same unpadded year-month-day string that onCreate builds, along
                    // with the three numbers.
                    listener.onDateSelected(selectedYear + "-" + selectedMonth + "-" + selectedDay, selectedYear, selectedMonth, selectedDay);
                }
                this.cancel();
                break;

            case R.id.tv_dialog_cancel:
                this.cancel();
                break;

        }

    }

    /**
     * Serves consecutive integers from minValue to maxValue, where item i is minValue + i. Each
     * label gets a year, month or day suffix depending on type, and the item at selectedIndex is
     * drawn larger and in black.
     */
    class NumericWheelAdapter extends BaseAdapter implements WheelViewAdapter {

        private int minValue;
        private int maxValue;
        private int type;
        private static final int YEAR_ELEMENTS = 1;
        private static final int MONTH_ELEMENTS = 2;
        private static final int DAY_ELEMENTS = 3;
        private int selectedIndex;

        public NumericWheelAdapter(int type, int minValue, int maxValue) {
            this.type = type;
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        /**
         * Only the upper bound changes; the day wheel uses this to grow or shrink between 28 and
         * 31 items.
         */
        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            notifyDataSetChanged();

        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        @Override
        public int getItemsCount() {
            // Both counts are inclusive, so 1 through 30 gives 30 items.
            return maxValue - minValue + 1;
        }

        public int getCount() {
            return maxValue - minValue + 1;
        }

        public Object getItem(int position) {
            // No range check is done; the sum is autoboxed to Integer.
            return minValue + position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getItem(int position, View convertView, ViewGroup parent) {

            return getView(position, convertView, parent);
        }

        @Override
        public View getEmptyItem(View v, ViewGroup parent) {
            return null;
        }

        public View getView(int position, View v, ViewGroup parent) {
            DateViewHolder holder;
            View convertView;
            // Only a new view gets its TextView looked up; a recycled view reuses the holder
            // stored in its tag.
            if (v == null) {
                holder = new DateViewHolder();
                convertView = View.inflate(context, R.layout.address_item, null);
                holder.text = (TextView) convertView.findViewById(R.id.address);
                convertView.setTag(holder);
            } else {
                convertView = v;
                holder = (DateViewHolder) convertView.getTag();
            }
            // The suffix depends on the type constant passed to the constructor.
            if (type == YEAR_ELEMENTS) {
                holder.text.setText(minValue + position + "年");
            } else if (type == MONTH_ELEMENTS) {
                holder.text.setText(minValue + position + "月");
            } else if (type == DAY_ELEMENTS) {
                holder.text.setText(minValue + position + "日");
            }
            if (selectedIndex == position) {
                holder.text.setTextSize(16);
                holder.text.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.text.setTextSize(14);
                holder.text.setTextColor(context.getResources().getColor(R.color.new_text_color03));
            }
            return convertView;
        }

    }

    class DateViewHolder {
        TextView text;
    }

    /**
     * 选择成功时设置的接口
     */
    public interface OnDateSelectedListener {
        /**
         * selectedDate is year-month-day without zero padding, and the three ints carry the same
         * values.
         */
        void onDateSelected(String selectedDate, int year, int month, int day);
    }
}
