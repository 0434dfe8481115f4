package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.ShareHelper;

class SaveImageDelayTask implements Runnable {
	
	final SaveImageClickListener task;
	
	SaveImageDelayTask(SaveImageClickListener task) {
		this.task = task;
	}
	
	/**
	 * This is the only retry. If icon is still null after 300 ms, nothing is shared.
	 */
	@Override
	public void run() {
		if (task.task.task.task.activity.icon != null) {
			new ShareHelper(task.task.task.task.activity, null, task.task.task.task.shareModel.getKeyword(), task.task.task.task.activity.icon, null, 5, false);
			ShareHelper.shareToWeibo();
		}
	}
	
}
