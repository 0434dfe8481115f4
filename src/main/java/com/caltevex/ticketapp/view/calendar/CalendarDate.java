package com.caltevex.ticketapp.view.calendar;

import java.util.Calendar;

/** A calendar day (month 1-12). */
public class CalendarDate {

	public int year;
	public int month;
	public int day;

	public CalendarDate(int year, int month, int day) {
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

	/** 0 for Sunday to 6 for Saturday, the index into CalendarCurrentDate.weekdays. */
	public int getDayOfWeek() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day);
		return calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
