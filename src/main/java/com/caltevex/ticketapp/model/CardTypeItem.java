/*
 * Links an int index to an Android View reference; unlike the nearby model classes, it is not
 * Serializable.
 */
package com.caltevex.ticketapp.model;

import android.view.View;

public class CardTypeItem {

	private int index;
	private View view;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}
