/*
 * Wraps an AppPopularize array in a public field, which the getter and setter also expose by
 * reference.
 */
package com.caltevex.ticketapp.model;

import java.util.Arrays;

public class AppPopularizeList {
	public AppPopularize[] AppPopularize;

	@Override
	public String toString() {
		// Arrays.toString prints "null" while the array is unset.
		return "LeiTian [AppPopularize=" + Arrays.toString(AppPopularize) + "]";
	}

	public AppPopularize[] getAppPopularize() {
		return AppPopularize;
	}

	public void setAppPopularize(AppPopularize[] appPopularize) {
		AppPopularize = appPopularize;
	}

}
