package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RecordsStatusHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			// Exactly one view is shown: 2 shows the list, 4 the empty text, 8 the error text.
			// Other codes change nothing.
			switch (msg.what) {
			case 2:
				activity.emptyTextView.setVisibility(View.GONE);
				activity.recordsListView.setVisibility(View.VISIBLE);			
				activity.errorTextView.setVisibility(View.GONE);
				break;
			case 4:
				activity.recordsListView.setVisibility(View.GONE);
				activity.emptyTextView.setVisibility(View.VISIBLE);		
				activity.errorTextView.setVisibility(View.GONE);
				break;
			case 8:
				activity.recordsListView.setVisibility(View.GONE);
				activity.emptyTextView.setVisibility(View.GONE);		
				activity.errorTextView.setVisibility(View.VISIBLE);
				break;
			}
		}
		
		final EWalletRecordsFragment activity;
		
		RecordsStatusHandler(EWalletRecordsFragment activity){
			this.activity = activity;
		}
		
	}
