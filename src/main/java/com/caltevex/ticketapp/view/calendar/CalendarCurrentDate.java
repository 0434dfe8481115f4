package com.caltevex.ticketapp.view.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Today's date parts, and the months that can be picked (this one and the next eleven). */
public class CalendarCurrentDate {

	public static final String[] weekdays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private static final int MONTH_COUNT = 12;

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 1-12. */
	public static int getCurrentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getCurrentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	public static String getCurrentWeekday() {
		return weekdays[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** The first day of this month and of each of the following months. */
	public static List<CalendarDate> getMonthList() {
		List<CalendarDate> months = new ArrayList<CalendarDate>();
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		for (int i = 0; i < MONTH_COUNT; i++) {
			months.add(new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1));
			calendar.add(Calendar.MONTH, 1);
		}
		return months;
	}

	public static String toMonthText(int month) {
		return String.valueOf(month);
	}
}
