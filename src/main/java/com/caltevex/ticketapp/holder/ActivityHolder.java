/*
 * Holds one Activity reference, set once by the constructor.
 */
package com.caltevex.ticketapp.holder;

import android.app.Activity;

/**
 * Activity容器类
 */
public class ActivityHolder {

	Activity activity;

	public ActivityHolder(Activity activity) {
		this.activity = activity;
	}
}
