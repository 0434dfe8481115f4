/*
 * Closes the message dialog and opens a new ShareDialog2 at the bottom of the screen. It builds a
 * promotional sentence around the config keyword from a fixed Chinese text and uses that same
 * sentence for both text arguments. It also passes the app icon bitmap, the value 3 and the config
 * share URL.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;

import com.caltevex.ticketapp.model.HomeActivityConfig;
import com.caltevex.ticketapp.widget.ShareDialog2;

class ShareKeywordClickListener implements View.OnClickListener {

	final SearchLikeActivity activity;
	final HomeActivityConfig config;

	ShareKeywordClickListener(SearchLikeActivity activity, HomeActivityConfig config) {
		this.activity = activity;
		this.config = config;
	}

	@Override
	public void onClick(View v) {
        activity.messageDialog.dismiss();
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
        // A fresh dialog replaces the activity's shareDialog on every click.
        activity.shareDialog = new ShareDialog2(activity, R.style.ListDialog);
        activity.shareDialog.setShareData("我才不会告诉你们在星河APP里搜索【" + config.getKeyword() + "】就能领现金券呢!", bitmap, "我才不会告诉你们在星河APP里搜索【" + config.getKeyword() + "】就能领现金券呢!", 3,  config.getShareUrl());
        activity.shareDialog.showWithGravity(Gravity.BOTTOM);
	}

}
