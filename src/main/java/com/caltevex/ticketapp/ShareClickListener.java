/*
 * Share button handler for HeavyRecommendActivity: logs an analytics event, creates the share
 * dialog on first use and reuses it afterwards, then fills it with the activity's title, bitmap,
 * text and URL and shows it at the bottom.
 */
package com.caltevex.ticketapp;

import android.view.Gravity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.widget.ShareDialog2;

class ShareClickListener implements View.OnClickListener
{
	final HeavyRecommendActivity activity;

	ShareClickListener(HeavyRecommendActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		MobclickAgent.onEvent(activity, "huodongxiangqing_fenxiang");
		//分享web
		if(activity.shareDialog == null)
		{
			activity.shareDialog = new ShareDialog2(activity, R.style.ListDialog);
		}
		if(activity.shareDialog != null)
		{
			activity.shareDialog.setShareData(activity.shareTitle, activity.defaultBitmap,
					activity.shareText, 1, activity.shareUrl);
			activity.shareDialog.showWithGravity(Gravity.BOTTOM);
		}
	}
}
