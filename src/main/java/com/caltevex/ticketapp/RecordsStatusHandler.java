/*
 * Switches the records fragment among three states by message code: 2 shows the list, 4 the empty
 * text and 8 the error text. Each of these codes makes exactly one of the three views visible and
 * hides the other two, and any other code changes nothing.
 */
package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RecordsStatusHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				fragment.emptyTextView.setVisibility(View.GONE);
				fragment.recordsListView.setVisibility(View.VISIBLE);			
				fragment.errorTextView.setVisibility(View.GONE);
				break;
			case 4:
				fragment.recordsListView.setVisibility(View.GONE);
				fragment.emptyTextView.setVisibility(View.VISIBLE);		
				fragment.errorTextView.setVisibility(View.GONE);
				break;
			case 8:
				fragment.recordsListView.setVisibility(View.GONE);
				fragment.emptyTextView.setVisibility(View.GONE);		
				fragment.errorTextView.setVisibility(View.VISIBLE);
				break;
			}
		}
		
		final EWalletRecordsFragment fragment;
		
		RecordsStatusHandler(EWalletRecordsFragment fragment){
			this.fragment = fragment;
		}
		
	}
