/*
 * Nests a single interface and has no state or behaviour of its own.
 */
package com.caltevex.ticketapp.view.calendar;

/** Callbacks of the calendar screens. */
public class CalendarListeners {

	public interface CalendarListenerNew {
		void onDateClicked(CalendarDate calendarDate);

		void onDateChanged(CalendarDate calendarDate);

		void onPageChanged(int newMonth);
	}
}
