/*
 * Keeps a static list of activities so finishAll can close them together; both methods lock on the
 * class, so concurrent calls do not corrupt the list.
 */
package com.caltevex.ticketapp.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The screens of one multi-step flow (the e-wallet steps), closed together when it ends. */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized void register(Activity activity) {
        // Drops entries that are already finishing before adding, so closed screens do not pile
        // up.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    public static synchronized void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so a later register starts a new group.
        activities.clear();
    }
}
