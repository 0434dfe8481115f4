package com.caltevex.ticketapp.view.calendar;

/** The calendar screen's selection state; the screen only creates it. */
public class CalendarSelection {
}
