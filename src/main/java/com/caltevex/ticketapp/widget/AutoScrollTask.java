/*
 * Runnable that advances the carousel one page, then reposts itself on the carousel's handler
 * after timerInterval ms, so it repeats until it is removed from that handler.
 */
package com.caltevex.ticketapp.widget;

class AutoScrollTask implements Runnable {
	final AdvertisementListView carousel;
	
	AutoScrollTask(AdvertisementListView carousel){
		this.carousel = carousel;
	}

	@Override
	public void run() {
		carousel.scrollToNext();
		carousel.handler.postDelayed(this, carousel.timerInterval);
	}
}
