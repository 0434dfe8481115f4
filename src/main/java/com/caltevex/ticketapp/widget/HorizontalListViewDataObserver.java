/*
 * Adapter observer for HorizontalListView. A change flags dataChanged under the list view's lock
 * for the next layout, and an invalidation resets the view; both then redraw and relayout.
 */
package com.caltevex.ticketapp.widget;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
	final HorizontalListView listView;

	HorizontalListViewDataObserver(HorizontalListView listView){
		this.listView = listView;
	}
	
	@Override
	public void onChanged() {
		synchronized (listView) {
			listView.dataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
	
}
