package com.caltevex.ticketapp;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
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
   public void onFailure(ApiError error, String message) {
      ToastUtil.show(message);
      // Without cached rankings, the tab title is made visible even on failure.
      if(!this.activity.hasCache) {
         this.activity.tabTitle.setVisibility(0);
      }

   }

   @Override
   public void onFinish2() {
      // The loading view is hidden here rather than in onSuccess or onFailure.
      this.activity.loadingLayout.setVisibility(8);
   }

   @Override
   public void onSuccess(e_2<String> response) {
      RankingResult result = a_2.a(response.a, new RankingToken(this), new d_2[0]).getData();
      // A missing or empty list, or an empty first list, leaves both the data and the cache
      // untouched.
      if(result != null && result.getRanking_list() != null && result.getRanking_list().length > 0 && result.getRanking_list()[0].length > 0) {
         // The result is re-serialised and stored under "Ranking_Top10" before the screen is
         // updated.
         String json = a_2.a(result);
         this.activity.app.saveCache("Ranking_Top10", json);
         this.activity.catalog = result.getCatalog();
         this.activity.rankingLists = result.getRanking_list();
         this.activity.pagerAdapter.notifyDataSetChanged();
         this.activity.buildNavTabs();
         this.activity.bindListeners();
      }

   }
}
