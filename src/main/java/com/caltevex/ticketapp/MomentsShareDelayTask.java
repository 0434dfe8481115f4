/*
 * Retry posted by MomentsShareClickListener. It shares the icon with the same arguments, but only
 * if the icon is no longer null. There is no further retry.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.ShareHelper;

class MomentsShareDelayTask implements Runnable {
	
	final MomentsShareClickListener listener;
	
	MomentsShareDelayTask(MomentsShareClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		if (listener.task.task.task.activity.icon != null) {
			ShareHelper.shareToWeChat(listener.task.task.task.activity,
					listener.task.task.task.activity.icon,
					6, 
					2
			);
		}
	}
	
}
