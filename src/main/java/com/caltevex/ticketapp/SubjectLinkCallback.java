/*
 * Opens HeavyRecommendActivity with the link info from the response, adding a subject_model extra
 * set to subject. A failure shows the server message, and completion always hides the loading
 * layout.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.LinkInfo;
import com.caltevex.ticketapp.model.LinkInfoWrapper;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class SubjectLinkCallback implements HttpCallback {
	final SearchLikeActivity activity;
	
	SubjectLinkCallback(SearchLikeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> response) {
    	SubjectLinkListener typeToken = new SubjectLinkListener(this);
    	ApiResponse<LinkInfoWrapper> resp = JSON.parseObject(response.result, typeToken);
    	LinkInfoWrapper wrapper = resp.getData();
    	// The link info is passed on as the subjectEvent extra.
    	LinkInfo info = wrapper.getLinkInfo();
    	Intent intent = new Intent(activity, HeavyRecommendActivity.class);
		intent.putExtra("subjectEvent", info);
		intent.putExtra("subject_model", "subject");		//表明是专题活动
    	activity.startActivity(intent);
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		ToastUtil.show(msg);
	}

	@Override
	public void onFinish2() {
		activity.loadingLayout.setVisibility(View.GONE);
	}

}
