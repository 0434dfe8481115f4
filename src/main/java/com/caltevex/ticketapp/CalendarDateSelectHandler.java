/*
 * Reacts to a tapped calendar date by recording it on the activity. When a network is available,
 * it reloads the product list for that day starting from page one.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.calendar.FlexibleCalendarView;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

// 日期选择响应类
class CalendarDateSelectHandler implements FlexibleCalendarView.DateClickListener {
    final CalendarActivity activity;

    CalendarDateSelectHandler(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateClick(int year, int month, int day) {
        this.activity.selectedDayOfMonth = day;
        // Paging restarts at 1 so the result callback treats the reply as a first page.
        this.activity.pageParams.setPage_no(1);
        // month arrives zero-based, hence the +1: year Y, month 0, day 5 gives "Y-1-5", with no
        // zero padding.
        this.activity.selectedDay = year + "-" + (month + 1) + "-" + day;
        if (NetworkUtil.isNetworkConnected(this.activity)) {
            this.activity.loadingDialog.show();
            this.activity.productAdapter.clearProducts();
            this.activity.loadProductList();
            return;
        }
        // Without a network the selected day is still updated, but the old list stays on screen
        // and only a toast appears.
        ToastUtil.show(this.activity.getResources().getString(R.string.network_not_connected));
    }
}
