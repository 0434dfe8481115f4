/*
 * Click handler that closes HeavyRecommendActivity by calling its finish method when the view is
 * tapped.
 */
package com.caltevex.ticketapp;

import android.view.View;

class HeavyRecommendCloseListener implements View.OnClickListener
{
	final HeavyRecommendActivity activity;

	HeavyRecommendCloseListener(HeavyRecommendActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.finish();
	}
}
