/*
 * TextWatcher attached for LoginActivity whose three callbacks have empty bodies, so registering
 * it leaves the watched text and the activity unchanged.
 */
package com.caltevex.ticketapp;

import android.text.Editable;
import android.text.TextWatcher;

class EmptyTextWatcher implements TextWatcher
{
	final LoginActivity activity;

	EmptyTextWatcher(LoginActivity activity)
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
	}

	@Override
	public void afterTextChanged(Editable editable)
	{

	}
}
