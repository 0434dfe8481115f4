/*
 * Shows toast messages through one shared Toast held in a static field, so a new message replaces
 * the text of the toast already on screen instead of queueing behind it. Every public method ends
 * in showText: the int overloads first resolve a string resource through the application instance,
 * the short variants use LENGTH_SHORT and the long ones LENGTH_LONG. The many aliases add no
 * behaviour of their own.
 */
package com.caltevex.ticketapp.util;

import android.widget.Toast;

import com.caltevex.ticketapp.YongLeApplication;

public class ToastUtil {

    private static Toast toast;

    public static void show(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // The resource is resolved with the application context, so an id that does not exist
        // throws Resources.NotFoundException before any toast is shown.
        show(YongLeApplication.getInstance().getString(resId));
    }

    public static void showLong(String text) {
        showText(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        showLong(YongLeApplication.getInstance().getString(resId));
    }

    private static void showText(String text, int duration) {
        // Created on the first call from the application context rather than an activity; later
        // calls change the text and duration of this same Toast, so two quick calls show only the
        // second message.
        if (toast == null) {
            toast = Toast.makeText(YongLeApplication.getInstance(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showShortToast(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void showErrorToast(String text) {
        show(text);
    }

    public static void showHint(String text) {
        show(text);
    }

    public static void showNotice(String text) {
        show(text);
    }

    public static void showTip(String text) {
        show(text);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showShortToastRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showHint(int resId) {
        show(resId);
    }

    public static void showError(int resId) {
        show(resId);
    }

    public static void showLongToast(String text) {
        showLong(text);
    }

    public static void showLongToast(int resId) {
        showLong(resId);
    }

    public static void showLongRes(int resId) {
        showLong(resId);
    }
}
