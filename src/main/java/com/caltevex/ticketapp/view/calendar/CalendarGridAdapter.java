/*
 * The constructor does all the work: it moves to the first day of the shown month, takes that
 * day's weekday as the grid index of day 1, fills the 42 labels (tail of the previous month, the
 * month itself, head of the next) and records today's cell. getView only reads those labels, the
 * two bounds and the selected position. setSelectedPosition does not refresh the grid by itself.
 */
package com.caltevex.ticketapp.view.calendar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * One month page of the calendar grid: six weeks from Sunday (positions 0-41). The month shown is
 * the current month moved by jumpMonth months and jumpYear years. Days outside the month are grey,
 * today blue, the selected day red. Start and end positions are counted with the weekday row above
 * the grid (7 more than the grid position).
 */
public class CalendarGridAdapter extends BaseAdapter {

	private final Activity activity;
	private final Resources resources;
	private final String[] dayTexts = new String[42];
	private final int showYear;
	private final int showMonth;
	private final int firstIndex;
	private final int lastIndex;
	private int todayPosition = -1;
	private int selectedPosition = -1;

	public CalendarGridAdapter(Activity activity, Resources resources, int jumpMonth, int jumpYear, int yearNow,
			int monthNow, int dayNow) {
		this.activity = activity;
		this.resources = resources;
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes the time fields, so only year, month and day matter; add() then carries
		// across years, e.g. November plus a jumpMonth of 3 gives February of the next year.
		calendar.clear();
		calendar.set(yearNow + jumpYear, monthNow - 1, 1);
		calendar.add(Calendar.MONTH, jumpMonth);
		showYear = calendar.get(Calendar.YEAR);
		showMonth = calendar.get(Calendar.MONTH) + 1;
		// Calendar numbers Sunday as 1, so minus one gives 0-6, the column of day 1 in a grid that
		// starts on Sunday.
		int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Stepping back one month gives the previous month's length, which the leading grey cells
		// count down from.
		calendar.add(Calendar.MONTH, -1);
		int daysInLastMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		firstIndex = firstDayOfWeek;
		lastIndex = firstIndex + daysInMonth - 1;
		for (int i = 0; i < dayTexts.length; i++) {
			if (i < firstIndex) {
				// E.g. a month starting on Wednesday (firstIndex 3) after a 30-day month fills
				// cells 0, 1 and 2 with 28, 29 and 30.
				dayTexts[i] = String.valueOf(daysInLastMonth - (firstIndex - i) + 1);
			} else if (i <= lastIndex) {
				dayTexts[i] = String.valueOf(i - firstIndex + 1);
			} else {
				// Trailing cells count 1, 2, ... from the cell after the month's last day.
				dayTexts[i] = String.valueOf(i - lastIndex);
			}
		}
		// Only when the shown month is the current one; otherwise todayPosition stays -1 and no
		// cell is coloured as today.
		if (showYear == yearNow && showMonth == monthNow) {
			todayPosition = firstIndex + dayNow - 1;
		}
	}

	public String getDayText(int position) {
		return dayTexts[position];
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	/** Position of the month's first day. */
	public int getStartPosition() {
		// E.g. a month starting on Wednesday has firstIndex 3, so its first day is at position 10
		// once the weekday row is counted.
		return firstIndex + 7;
	}

	/** Position of the month's last day. */
	public int getEndPosition() {
		return lastIndex + 7;
	}

	public String getShowYear() {
		return String.valueOf(showYear);
	}

	public String getShowMonth() {
		return String.valueOf(showMonth);
	}

	@Override
	public int getCount() {
		return dayTexts.length;
	}

	@Override
	public Object getItem(int position) {
		return dayTexts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(activity);
			cell.setGravity(Gravity.CENTER);
			// 40 dp converted to pixels with the screen density.
			int height = (int) (40 * resources.getDisplayMetrics().density);
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		}
		cell.setText(dayTexts[position]);
		cell.setBackgroundColor(Color.TRANSPARENT);
		// The order of checks sets precedence: days outside the month stay grey even if selected,
		// and the selected day wins over today.
		if (position < firstIndex || position > lastIndex) {
			cell.setTextColor(Color.parseColor("#cccccc"));
		} else if (position == selectedPosition) {
			cell.setTextColor(Color.WHITE);
			cell.setBackgroundColor(Color.parseColor("#ee4e5c"));
		} else if (position == todayPosition) {
			cell.setTextColor(Color.parseColor("#2f8ee0"));
		} else {
			cell.setTextColor(Color.parseColor("#333333"));
		}
		return cell;
	}
}
