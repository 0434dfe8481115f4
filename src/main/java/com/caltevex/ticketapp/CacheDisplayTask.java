/*
 * Fetches text for a cache key off the main thread and stores it in the app cache on the main
 * thread. doInBackground returns loadDisplayName's result, and onPostExecute casts that result to
 * String and passes it to saveDisplayName. saveDisplayName writes the cache_is_display flag and
 * the text only when the text is non-empty.
 */
package com.caltevex.ticketapp;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.caltevex.ticketapp.util.AppUtils;

/**
 * Raw AsyncTask: fetches the display document under cacheKey; execute takes no arguments.
 */
class CacheDisplayTask extends AsyncTask {

    final FragmentHomeTwo fragment;

    final String cacheKey;

    CacheDisplayTask(FragmentHomeTwo fragment, String cacheKey) {
        this.fragment = fragment;
        this.cacheKey = cacheKey;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.loadDisplayName();
    }

    @Override
    protected void onPostExecute(Object result) {
        this.saveDisplayName((String) result);
    }

    protected String loadDisplayName(String... params) {
        // Starts as an empty string, so a download that throws leaves the result empty and
        // saveDisplayName writes nothing.
        String jsonStr = "";
        try {
            jsonStr = AppUtils.downloadToCache(cacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    protected void saveDisplayName(String data) {
        if (!TextUtils.isEmpty(data)) {
            fragment.app.putCachedBoolean("cache_is_display", true);
            fragment.app.putCachedString("cache_display_name", data);
        }
        super.onPostExecute(data);
    }
}
