package com.caltevex.ticketapp;

import android.view.View;

class RecordsRetryListener implements android.view.View.OnClickListener {

			@Override
			public void onClick(View v) {
				// Retry just calls loadRecords again. No state is reset here.
				activity.loadRecords();
			}
			
			final EWalletRecordsFragment activity;
			
			RecordsRetryListener(EWalletRecordsFragment activity){
				this.activity = activity;
			}
			
		}
