/*
 * When run, requests a new layout of the HorizontalListView; as a Runnable it can be posted to
 * defer that request.
 */
package com.caltevex.ticketapp.widget;

class LayoutRequestRunnable implements Runnable {

	final HorizontalListView listView;
	
	LayoutRequestRunnable(HorizontalListView listView){
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}
}
