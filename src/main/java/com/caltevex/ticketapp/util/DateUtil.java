package com.caltevex.ticketapp.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    private static final String[] WEEK_DAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

    /** "yyyy-MM-dd HH:mm:ss" (GMT+8) to milliseconds; 0 when it cannot be read. */
    public static long parseTime(String time) {
        return TicketHelper.parseDateTime(time);
    }

    public static long parseToMillis(String time) {
        return parseTime(time);
    }

    /** Whole days from the first date to the second; both start "yyyy-MM-dd". */
    public static int getDayOffset(String from, String to) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long days = (format.parse(to).getTime() - format.parse(from).getTime()) / (24L * 60 * 60 * 1000);
        return (int) days;
    }

    public static String getYear(String date) {
        return date.substring(0, 4) + "年";
    }

    public static String getMonth(String date) {
        return date.substring(5, 7);
    }

    public static String getDay(String date) {
        return date.substring(8, 10);
    }

    /** "周一" .. "周日" for a date starting "yyyy-MM-dd"; "" when it cannot be read. */
    public static String getWeekDay(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Milliseconds as "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return formatDate(millis, "yyyy-MM-dd");
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** A date-time text as "yyyy-MM-dd HH:mm" (seconds dropped). */
    public static String formatDate(String dateTime) {
        String normalized = normalizeDate(dateTime);
        return normalized.length() > 16 ? normalized.substring(0, 16) : normalized;
    }

    /** A date-time text in the form parseTime reads: "/" becomes "-", missing seconds become ":00". */
    public static String normalizeDate(String dateTime) {
        String text = dateTime.trim().replace('/', '-');
        if (text.length() == 16) {
            text = text + ":00";
        } else if (text.length() > 19) {
            text = text.substring(0, 19);
        }
        return text;
    }

    /** A show time as "yyyy-MM-dd HH:mm". */
    public static String formatShowTime(String showTime) {
        return showTime == null ? "" : formatDate(showTime);
    }

    /** A span of milliseconds as "1天02小时03分04秒" (no days part when under a day). */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        long days = seconds / (24 * 60 * 60);
        String time = String.format("%02d小时%02d分%02d秒", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }

    /** A time text made fit for a file name (spaces removed). */
    public static String toFileName(String text) {
        return text.replace(" ", "");
    }
}
