/*
 * Fills the search screen from the recommended-keyword response. It caches the model and the
 * default keyword, sets the hint, and fills the keyword view. It also stores the list on the
 * activity. A failure shows the server message, and every completion hides the loading layout.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SearchKeyWords;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class SearchRecommendCallback implements HttpCallback {
	final SearchLikeActivity activity;
	
	SearchRecommendCallback(SearchLikeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> response) {
    	SearchRecommendListener typeToken = new SearchRecommendListener(this);
    	ApiResponse<SearchKeyWords> searchKeyWords = JSON.parseObject(response.result, typeToken);
    	SearchKeyWords model = searchKeyWords.getData();
    	//获取关键字
    	if (model != null) {
    		// A null or empty keyword list leaves the previous cache, hint and keyword view
    		// unchanged.
    		if (model.getKeyWordList() != null && model.getKeyWordList().length > 0) {	//不为空才保存这次请求的数据
        		String json = JSON.toJSONString(model);
        		// The whole model is cached as JSON under search_recommend, and the default
        		// keyword separately under Search_Key.
        		activity.app.putCachedString("search_recommend", json);
        		activity.searchEdit.setHint(model.getDefaultKeyWord());
        		activity.app.putCachedString("Search_Key", model.getDefaultKeyWord());
        		activity.searchView.setWords(activity, model.getKeyWordList(), activity.keywordClickListener);
        		activity.recommendKeywords = model.getKeyWordList();
        		// Setting the hint does not change the text, but the cursor is still moved to the
        		// end of whatever text is present.
        		activity.searchEdit.setSelection(activity.searchEdit.getText().toString().length());
    		}
    	}
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		ToastUtil.show(msg);
	}

	@Override
	public void onFinish2() {
		// Runs after both success and failure, so the loading layout never stays visible.
		activity.loadingLayout.setVisibility(View.GONE);
	}

}
