/*
 * Debounces taps by comparing the current time with one shared last-click time; both overloads
 * read and overwrite the same static field, so a call to either resets the window for the other.
 */
package com.caltevex.ticketapp.util;

public class ClickGuard {

    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Updated even when a double click is reported, so taps every 400 ms keep returning true;
        // the field starts at 0, so the first call returns false.
        lastClickTime = time;
        if (timeD <= 500) {
            return true;
        }
        return false;
    }

    /** As isFastDoubleClick(), with the caller's interval in ms. */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= interval;
    }

}
