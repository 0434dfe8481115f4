/*
 * Delayed retry from SaveImageClickListener that repeats the ShareHelper construction and
 * shareToWeibo call only when the icon has become non-null.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.ShareHelper;

class SaveImageDelayTask implements Runnable {
	
	final SaveImageClickListener listener;
	
	SaveImageDelayTask(SaveImageClickListener task) {
		this.listener = task;
	}
	
	@Override
	public void run() {
		if (listener.task.task.task.activity.icon != null) {
			new ShareHelper(listener.task.task.task.activity, null, listener.task.task.task.shareModel.getKeyword(), listener.task.task.task.activity.icon, null, 5, false);
			ShareHelper.shareToWeibo();
		}
	}
	
}
