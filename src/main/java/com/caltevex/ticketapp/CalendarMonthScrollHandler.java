/*
 * Updates the title and the left arrow when the calendar moves to another month. For the current
 * month or a later one, it reloads products for the same day number in the new month.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.calendar.FlexibleCalendarView;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.view.calendar.CalendarUtil;

// 月份切换响应类
class CalendarMonthScrollHandler implements FlexibleCalendarView.MonthScrollListener {
    final CalendarActivity activity;

    CalendarMonthScrollHandler(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthChanged(int year, int month, int monthType) {
        // month is zero-based, so index 3 shows as "4月".
        this.activity.titleRightText.setText("" + year + "年" + (month + 1) + "月");
        this.activity.leftArrow.setVisibility(View.VISIBLE);
        // CalendarUtil.getMonth() is compared with month + 1, so it is treated as one-based. The
        // arrow hides for the current month and earlier months of the current year.
        if (year == CalendarUtil.getYear() && month + 1 <= CalendarUtil.getMonth()) {
            this.activity.leftArrow.setVisibility(View.GONE);
        }
        // Months before the current one load nothing. For example, if the current month is 5 and
        // month is 3, then 5 > 4 and the method returns with the list unchanged.
        if (CalendarUtil.getYear() > year || (CalendarUtil.getYear() == year && CalendarUtil.getMonth() > month + 1)) {
            return;
        }
        this.activity.pageParams.setPage_no(1);
        // The day comes from selectedDayOfMonth, the last tapped date, so the day number carries
        // over while the month changes.
        this.activity.selectedDay = year + "-" + (month + 1) + "-" + this.activity.selectedDayOfMonth;
        if (NetworkUtil.isNetworkConnected(this.activity)) {
            this.activity.loadingDialog.show();
            this.activity.productAdapter.clearProducts();
            this.activity.loadProductList();
            return;
        }
        ToastUtil.show(this.activity.getResources().getString(R.string.network_not_connected));
    }
}
