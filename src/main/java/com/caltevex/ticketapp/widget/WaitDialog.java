/*
 * Builds a progress dialog that takes its look from R.style.CustomProgressDialog and its content
 * from the progess layout.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;
import android.content.Context;

import com.caltevex.ticketapp.R;

/** The waiting (progress) dialog. */
public class WaitDialog extends Dialog {

	public WaitDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.progess);
	}
}
