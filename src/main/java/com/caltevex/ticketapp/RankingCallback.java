/*
 * Loads ranking data for RankingActivity. A usable reply is cached as JSON under Ranking_Top10 and
 * copied into the activity's catalog and rankingLists, after which the pager, nav tabs and
 * listeners are refreshed. On failure the message is toasted, and the tab title is made visible
 * when hasCache is false. The loading layout is hidden when the request finishes, whether it
 * succeeded or failed.
 */
package com.caltevex.ticketapp;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.RankingResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class RankingCallback implements HttpCallback {
   final RankingActivity activity;

   RankingCallback(RankingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure2(ApiError error, String message) {
      ToastUtil.show(message);
      if(!this.activity.hasCache) {
         this.activity.tabTitle.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onFinish2() {
      this.activity.loadingLayout.setVisibility(View.GONE);
   }

   @Override
   public void onSuccess(ResponseInfo<String> response) {
      RankingResult result = JSON.parseObject(response.result, new RankingToken(this), new Feature[0]).getData();
      // The reply must have at least one list, and the first list must have at least one entry.
      // Otherwise the cache and the screen stay unchanged.
      if(result != null && result.getRanking_list() != null && result.getRanking_list().length > 0 && result.getRanking_list()[0].length > 0) {
         String json = JSON.toJSONString(result);
         // The cache is written before the screen update, so it holds the same data the activity
         // is about to show.
         this.activity.app.putCachedString("Ranking_Top10", json);
         this.activity.catalog = result.getCatalog();
         this.activity.rankingLists = result.getRanking_list();
         this.activity.pagerAdapter.notifyDataSetChanged();
         this.activity.buildNavTabs();
         this.activity.bindListeners();
      }

   }
}
