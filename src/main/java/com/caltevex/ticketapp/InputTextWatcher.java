/*
 * TextWatcher for IdCardActivity that keeps the latest text passed to onTextChanged in lastText;
 * the other two callbacks do nothing.
 */
package com.caltevex.ticketapp;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher
{
	private CharSequence lastText;
	final IdCardActivity activity;

	InputTextWatcher(IdCardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count)
	{
		// The sequence reference itself is stored, not a copy of its characters.
		this.lastText = sequence;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{

	}
}
