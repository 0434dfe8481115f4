/*
 * Wraps a single Activity2 value, which stays null until setActivity is called.
 */
package com.caltevex.ticketapp.model;

public class ActivityResult {
    private Activity2 activity;

    public Activity2 getActivity() {
        return activity;
    }

    public void setActivity(Activity2 activity) {
        this.activity = activity;
    }


}
