/*
 * Keeps the activity's currentTime moving between loads by adding 1000 ms on each timer run; that
 * field is first set from the server timestamp.
 */
package com.caltevex.ticketapp;

import java.util.TimerTask;

class ProductCountdownTask extends TimerTask {
	
	final ProductNumSelectActivity activity;

	ProductCountdownTask(ProductNumSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 每次执行将当前时间推进一秒
		activity.currentTime += 1000;
	}

}
