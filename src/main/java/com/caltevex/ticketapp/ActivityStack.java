/*
 * Keeps one process-wide list of activities that callers add and remove under the instance lock.
 * finishAll takes a copy and empties the list under that lock, then finishes each activity outside
 * it.
 */
package com.caltevex.ticketapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens of the app, so that all can be closed at once (exit, forced update). */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        List<Activity> open;
        synchronized (instance) {
            // Finishing works on the copy, so an activity removing itself during finish() cannot
            // change the list being iterated.
            open = new ArrayList<Activity>(instance.activities);
            instance.activities.clear();
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
