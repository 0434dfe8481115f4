/*
 * Handler on the dialog's creating thread that turns each ticker message into one second of
 * countdown for SeatSelectDialog.
 */
package com.caltevex.ticketapp.widget;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final SeatSelectDialog dialog;
	
	CountdownHandler(SeatSelectDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 1 adds 1000 ms to elapsedMillis before the rows are redrawn; other codes fall
		// through.
		case 1:
			dialog.elapsedMillis = dialog.elapsedMillis + 1000;
			dialog.refreshCountdown();
			break;
		}
		super.handleMessage(msg);
	}
}
