/*
 * Shows or hides LoginActivity.backgroundImage to follow the watched text: hidden while the text
 * is empty, shown as soon as it holds anything.
 */
package com.caltevex.ticketapp;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonWatcher implements TextWatcher
{
	final LoginActivity activity;

	ClearButtonWatcher(LoginActivity activity)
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
		// TextUtils.isEmpty treats null and zero-length text alike, so clearing the field hides
		// the image again.
		if(TextUtils.isEmpty(sequence))
		{
			activity.backgroundImage.setVisibility(View.GONE);
		}
		else
		{
			activity.backgroundImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable editable)
	{

	}
}
