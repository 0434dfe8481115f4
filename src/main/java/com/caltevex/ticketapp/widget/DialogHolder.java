/*
 * Holds a Dialog and dismisses it when asked.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;

public class DialogHolder {
	private Dialog dialog;


	public void dismissDialog(){
		dialog.dismiss();
	}
}
