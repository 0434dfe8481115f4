/*
 * Builds a vertical layout of a weekday header row over a 7-column GridView fed by the inner
 * MonthAdapter. The adapter maps each of its 42 positions to a day from the weekday of the shown
 * month's first day. shownYear and shownMonth are the shared state that taps, flings and
 * changeMonth read and move. The one SelectedDateItem records the tapped day across month changes.
 * The listeners and the optional DayViewFactory are null until set and are checked before each
 * use.
 */
package com.caltevex.ticketapp.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A month calendar: a row of weekday names over six weeks of day cells (from Sunday). A tap on a
 * day of the shown month selects it and tells the DateClickListener; moveToNextMonth and
 * moveToPreviousMonth (or a sideways fling) change the month and tell the MonthScrollListener.
 * Months are 0-11 in the listeners, as in java.util.Calendar.
 */
public class FlexibleCalendarView extends LinearLayout {

	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };
	/** The cell type passed to the DayViewFactory. */
	public static final int CELL_CURRENT_MONTH = 0;
	public static final int CELL_OUTSIDE_MONTH = 1;

	private int shownYear;
	private int shownMonth;
	/**
	 * getSelectedDateItem hands out this same object, so callers see later taps. Because it keeps
	 * its own year and month, the highlight shows again when its month comes back.
	 */
	private final SelectedDateItem selected;
	private boolean showDatesOutsideMonth;
	private DayViewFactory dayViewFactory;
	private DateClickListener dateClickListener;
	private MonthScrollListener monthScrollListener;
	private final MonthAdapter adapter = new MonthAdapter();
	private final GestureDetector flingDetector;

	public FlexibleCalendarView(Context context) {
		this(context, null);
	}

	public FlexibleCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		Calendar today = Calendar.getInstance();
		shownYear = today.get(Calendar.YEAR);
		shownMonth = today.get(Calendar.MONTH);
		// Today is selected until the first tap.
		selected = new SelectedDateItem(shownYear, shownMonth, today.get(Calendar.DAY_OF_MONTH));

		LinearLayout header = new LinearLayout(context);
		for (String name : WEEK_NAMES) {
			TextView text = new TextView(context);
			text.setText(name);
			text.setGravity(Gravity.CENTER);
			text.setTextColor(Color.parseColor("#666666"));
			// Zero width with weight 1 splits the header into seven equal columns, lined up with
			// the grid's seven columns.
			header.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setVerticalScrollBarEnabled(false);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int day = adapter.dayAt(position);
				// Padding cells give day 0 and are ignored even when setShowDatesOutsideMonth made
				// them visible.
				if (day > 0) {
					selected.set(shownYear, shownMonth, day);
					// Rebinds every cell so the old highlight clears and the new one shows.
					adapter.notifyDataSetChanged();
					if (dateClickListener != null) {
						dateClickListener.onDateClick(shownYear, shownMonth, day);
					}
				}
			}
		});
		addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A mostly vertical fling, or one with no start event, is left to others.
				if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
					return false;
				}
				// Negative velocityX means the finger moved left, which shows the next month.
				if (velocityX < 0) {
					moveToNextMonth();
				} else {
					moveToPreviousMonth();
				}
				return true;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every touch before the children do, and its result is ignored, so taps
		// still reach the grid.
		flingDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	public void moveToNextMonth() {
		changeMonth(1);
	}

	public void moveToPreviousMonth() {
		changeMonth(-1);
	}

	private void changeMonth(int direction) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time fields, and day 1 keeps the month step from rolling over
		// from a long month. Month 11 plus 1 gives month 0 of the next year.
		calendar.clear();
		calendar.set(shownYear, shownMonth, 1);
		calendar.add(Calendar.MONTH, direction);
		shownYear = calendar.get(Calendar.YEAR);
		shownMonth = calendar.get(Calendar.MONTH);
		adapter.notifyDataSetChanged();
		if (monthScrollListener != null) {
			// direction is +1 for the next month and -1 for the previous one.
			monthScrollListener.onMonthChanged(shownYear, shownMonth, direction);
		}
	}

	public SelectedDateItem getSelectedDateItem() {
		return selected;
	}

	public void setShowDatesOutsideMonth(boolean showDatesOutsideMonth) {
		// Rebinds so the padding cells switch between VISIBLE and INVISIBLE.
		this.showDatesOutsideMonth = showDatesOutsideMonth;
		adapter.notifyDataSetChanged();
	}

	public void setCalendarView(DayViewFactory dayViewFactory) {
		// Rebinds so every cell is made again through the new factory.
		this.dayViewFactory = dayViewFactory;
		adapter.notifyDataSetChanged();
	}

	public void setOnDateClickListener(DateClickListener dateClickListener) {
		this.dateClickListener = dateClickListener;
	}

	public void setOnMonthChangeListener(MonthScrollListener monthScrollListener) {
		this.monthScrollListener = monthScrollListener;
	}

	/** The six weeks of the shown month. */
	private class MonthAdapter extends BaseAdapter {

		private int firstIndex() {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(shownYear, shownMonth, 1);
			// DAY_OF_WEEK runs from Sunday = 1, so a month starting on Wednesday (4) gives index
			// 3. That matches WEEK_NAMES, which starts with 日.
			return calendar.get(Calendar.DAY_OF_WEEK) - 1;
		}

		private int daysInMonth(int year, int month) {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(year, month, 1);
			// getActualMaximum gives the real length, including 29 for February in a leap year.
			return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		/** Day of the shown month at the position, or 0 outside it. */
		int dayAt(int position) {
			// With first index 3, position 3 is day 1 and position 2 gives 0. A 30-day month ends
			// at position 32.
			int day = position - firstIndex() + 1;
			return day >= 1 && day <= daysInMonth(shownYear, shownMonth) ? day : 0;
		}

		@Override
		public int getCount() {
			// Six rows of seven always fit: the largest offset is 6, and 6 + 31 = 37 ≤ 42.
			return 42;
		}

		@Override
		public Object getItem(int position) {
			return dayAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int day = dayAt(position);
			int cellType = day > 0 ? CELL_CURRENT_MONTH : CELL_OUTSIDE_MONTH;
			// Without a factory, a recycled view is cast to CalendarDateCell, so every view this
			// grid reuses is one.
			CalendarDateCell cell = dayViewFactory != null
					? dayViewFactory.createDayView(position, convertView, parent, cellType)
					: (convertView != null ? (CalendarDateCell) convertView : new CalendarDateCell(getContext()));
			cell.setGravity(Gravity.CENTER);
			if (day > 0) {
				// Today is read again on each bind, so a redraw after midnight moves the today
				// state.
				Calendar today = Calendar.getInstance();
				boolean isToday = today.get(Calendar.YEAR) == shownYear && today.get(Calendar.MONTH) == shownMonth
						&& today.get(Calendar.DAY_OF_MONTH) == day;
				boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth
						&& selected.getDay() == day;
				cell.setText(String.valueOf(day));
				cell.setVisibility(View.VISIBLE);
				cell.setDateState(false, isToday, isSelected);
			} else {
				int first = firstIndex();
				int outsideDay;
				if (position < first) {
					// January's padding comes from December of the previous year.
					int lastYear = shownMonth == 0 ? shownYear - 1 : shownYear;
					int lastMonth = shownMonth == 0 ? 11 : shownMonth - 1;
					// The previous month's last days fill the front. With first index 3 and a
					// 30-day previous month, position 0 shows 28 and position 2 shows 30.
					outsideDay = daysInMonth(lastYear, lastMonth) - (first - position) + 1;
				} else {
					// The next month's days count up from 1. With first index 3 and a 31-day
					// month, position 34 shows 1.
					outsideDay = position - first - daysInMonth(shownYear, shownMonth) + 1;
				}
				cell.setText(String.valueOf(outsideDay));
				// INVISIBLE keeps the cell's space, so the grid stays six rows tall.
				cell.setVisibility(showDatesOutsideMonth ? View.VISIBLE : View.INVISIBLE);
				// In setDateState the outside flag wins over today and selected.
				cell.setDateState(true, false, false);
			}
			return cell;
		}
	}

	/** The selected day (month 0-11). */
	public static class SelectedDateItem {
		private int year, month, day;

		SelectedDateItem(int year, int month, int day) {
			set(year, month, day);
		}

		/**
		 * There is no range check; values are stored as given, month 0-11.
		 */
		void set(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}

		public int getYear() {
			return year;
		}

		public int getMonth() {
			return month;
		}

		public int getDay() {
			return day;
		}
	}

	public interface DateClickListener {
		void onDateClick(int year, int month, int day);
	}

	public interface DayViewFactory {
		/**
		 * Must return a CalendarDateCell; convertView is passed so the factory can reuse it.
		 */
		CalendarDateCell createDayView(int position, View convertView, ViewGroup parent, int cellType);
	}

	public interface MonthScrollListener {
		void onMonthChanged(int year, int month, int direction);
	}
}
