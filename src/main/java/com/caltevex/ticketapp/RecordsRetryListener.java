/*
 * Retry click handler that asks the records fragment to load its records again.
 */
package com.caltevex.ticketapp;

import android.view.View;

class RecordsRetryListener implements android.view.View.OnClickListener {

			@Override
			public void onClick(View v) {
				fragment.loadRecords();
			}
			
			final EWalletRecordsFragment fragment;
			
			RecordsRetryListener(EWalletRecordsFragment fragment){
				this.fragment = fragment;
			}
			
		}
