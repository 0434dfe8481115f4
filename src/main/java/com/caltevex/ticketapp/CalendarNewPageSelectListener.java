/*
 * Stores the tapped position as the activity's dayIndex, then calls updateSelectedDate so the
 * activity applies the newly chosen day.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.widget.AdapterView;

// 列表项点击事件处理类
class CalendarNewPageSelectListener implements AdapterView.OnItemClickListener {
    final CalendarNewActivity activity;

    CalendarNewPageSelectListener(CalendarNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.dayIndex = position;
        this.activity.updateSelectedDate();
    }
}
