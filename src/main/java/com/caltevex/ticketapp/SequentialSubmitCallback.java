/*
 * Callback for one step of IdCardActivity's submission of a list of entries, tracked by the
 * activity's shared submitIndex. Each success advances submitIndex; the success that arrives at
 * the last index clears submitting, stores the list as JSON in trueNames and moves on to order
 * submission. A failure clears submitting and records the message.
 */
package com.caltevex.ticketapp;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;

import java.util.List;

class SequentialSubmitCallback implements HttpCallback
{
	final IdCardActivity activity;
	final List list;
	final int index;

	SequentialSubmitCallback(IdCardActivity activity, List list, int index)
	{
		this.activity = activity;
		this.list = list;
		this.index = index;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response)
	{
		// With three entries, successes at indices 0 and 1 raise submitIndex to 2; the next
		// success finishes.
		if(activity.submitIndex == list.size() - 1)
		{
			activity.submitting = false;
			activity.trueNames = JSON.toJSONString(list);
			activity.goToSubmitOrder();
		}
		else
		{
			activity.submitIndex = activity.submitIndex + 1;
		}
	}

	@Override
	public void onFailure2(ApiError error, String errorMessage)
	{
		activity.submitting = false;
		activity.errorHint = errorMessage;
		// index is zero-based, so the first entry shows as 1.
		Toast.makeText(activity.getApplicationContext(), "第" + (index + 1) + "个  " + errorMessage, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFinish2()
	{
	}
}
