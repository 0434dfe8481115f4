package com.caltevex.ticketapp.common;

import com.caltevex.ticketapp.YongLeApplication;

/** Short texts kept in the application's cache preferences. */
public class CacheUtil {

    public static void put(String key, String value) {
        YongLeApplication.getInstance().putCachedString(key, value);
    }

    /** Removes the key (a null value removes it from the preferences). */
    public static void clear(String key) {
        YongLeApplication.getInstance().putCachedString(key, null);
    }
}
