/*
 * Runnable that sets the pager's scroll state to 0 and then repopulates its pages, in that order.
 */
package com.caltevex.ticketapp.widget;

class ScrollEndRunnable implements Runnable {
	final ChildViewPager pager;
	
	ScrollEndRunnable(ChildViewPager pager){
		this.pager = pager;
	}
	
	@Override
	public void run() {
		pager.setScrollState(0);
		pager.populate();
	}
}
