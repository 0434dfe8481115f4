/*
 * Supplies day cells to the calendar view. A recycled cell passed in as convertView is reused;
 * otherwise a new one is inflated from the calendar3_date_cell_view layout.
 */
package com.caltevex.ticketapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltevex.ticketapp.calendar.CalendarDateCell;
import com.caltevex.ticketapp.calendar.FlexibleCalendarView;

// 日历组件使用的自定义日期单元格工厂类
class CalendarCellFactory implements FlexibleCalendarView.DayViewFactory {
    final CalendarActivity activity;

    CalendarCellFactory(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public CalendarDateCell createDayView(int dayOfWeek, View convertView, ViewGroup parent, int monthType) {
        CalendarDateCell dateCell = (CalendarDateCell) convertView;
        // Only a freshly inflated cell gets the calender_bg text color here. A recycled cell keeps
        // the color it was given when it was first created by this factory.
        if (dateCell == null) {
            dateCell = (CalendarDateCell) LayoutInflater.from(this.activity).inflate(R.layout.calendar3_date_cell_view, null);
            dateCell.setTextColor(this.activity.getResources().getColor(R.color.calender_bg));
        }
        return dateCell;
    }
}
