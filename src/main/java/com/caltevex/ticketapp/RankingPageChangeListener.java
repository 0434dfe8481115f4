/*
 * Keeps the nav tabs in step with the RankingActivity pager. Selecting a page calls performClick
 * on the navGroup child at the same index, as a tap would. While navGroup is null, page changes do
 * nothing.
 */
package com.caltevex.ticketapp;

import android.support.v4.view.ViewPager;

class RankingPageChangeListener implements ViewPager.OnPageChangeListener {
   final RankingActivity activity;

   RankingPageChangeListener(RankingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      if(this.activity.navGroup != null) {
         this.activity.navGroup.getChildAt(position).performClick();
      }

   }
}
