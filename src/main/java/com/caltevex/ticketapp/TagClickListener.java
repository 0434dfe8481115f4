/*
 * Handles a tap on a keyword tag. A tag with a product id opens that product. A plain keyword
 * fills the search box, is added to history if new, and triggers a search for page one. A keyword
 * only searches when the network is up and the word is non-empty.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.caltevex.ticketapp.history.SearchKey;
import com.caltevex.ticketapp.model.KeyWord;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

import java.net.URLEncoder;

class TagClickListener implements View.OnClickListener {

	final SearchLikeActivity activity;

	TagClickListener(SearchLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 由于上面的关键字有两种，推荐商品（带商品ID），和普通关键字（不带商品ID）
		KeyWord keyWord = (KeyWord) view.getTag();
		// A product id of 0 marks a plain keyword; any other value goes straight to the product
		// page without a network check.
		if (keyWord.getProductId() != 0) {
			Intent intent = new Intent(activity, ProductActivity.class);
			intent.putExtra("product_id", keyWord.getProductId() + "");
			activity.startActivity(intent);
		} else {
			if (NetworkUtil.isNetworkConnected(activity)) {
				String key = keyWord.getWord();
				// Empty or null words only show a toast asking for search text.
				if (TextUtils.isEmpty(key)) {
					ToastUtil.show("请输入要搜索的内容");
				} else {
					activity.searchEdit.setText(key);
					activity.searchEdit.setSelection(activity.searchEdit.getText().toString().length());
					SearchKey model = new SearchKey();
					model.setKeyContent(key);
					// History is checked by exact content, so repeated taps on one keyword add it
					// to the database and adapter only once.
					boolean isExist = activity.historyDao.containsKey(model.getKeyContent());
					if (!isExist) {
						// 把搜索的内容保存在数据库中
						activity.historyDao.insertKey(model);
						activity.historyAdapter.addItem(model);
						activity.historyAdapter.notifyDataSetChanged();
						// The first saved keyword switches from the empty-history view to the
						// history list and its title.
						activity.noSearchView.setVisibility(View.GONE);
						activity.historyListView.setVisibility(View.VISIBLE);
						activity.historyTitleLayout.setVisibility(View.VISIBLE);
					}
					// Every new search starts again at page 1.
					activity.pageNo = 1;
					// Spaces are pre-escaped before encoding, so "a b" becomes "a%20b" and then
					// "a%2520b".
					String spaceEscapedKey = key.replace(" ", "%20");
					String keyWordNew = URLEncoder.encode(spaceEscapedKey);
					activity.requestSearchList(keyWordNew);
				}
			} else {
				ToastUtil.showResource(R.string.checknetwork);
			}
		}
	}
}
