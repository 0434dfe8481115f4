/*
 * Each call reads a new default-zone Calendar; its MONTH field is 0-based, hence the plus one.
 */
package com.caltevex.ticketapp.view.calendar;

import java.util.Calendar;

/** The current year and month (1-12). */
public class CalendarUtil {

	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int getMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}
}
