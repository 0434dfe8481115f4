/*
 * Moves the RankingActivity tab indicator, pager and tab strip when a tab is checked. The
 * checkedId serves directly as the child index in navGroup and as the pager page, so tab ids must
 * match their positions.
 */
package com.caltevex.ticketapp;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

import com.caltevex.ticketapp.widget.MyRadioButton;

class TabCheckedChangeListener2 implements RadioGroup.OnCheckedChangeListener {
   final RankingActivity activity;

   TabCheckedChangeListener2(RankingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      this.activity.navGroup.check(checkedId);
      // indicatorOffset holds where the last slide ended, so each 300 ms slide starts from the
      // previous tab's left edge.
      TranslateAnimation animation = new TranslateAnimation((float)this.activity.indicatorOffset, (float)((MyRadioButton)this.activity.navGroup.getChildAt(checkedId)).getLeft(), 0.0F, 0.0F);
      animation.setInterpolator(new LinearInterpolator());
      animation.setDuration(300L);
      animation.setFillAfter(true);
      this.activity.indicator.startAnimation(animation);
      // This is saved after the animation starts so the next change begins here; setFillAfter
      // keeps the indicator drawn at the end position.
      this.activity.indicatorOffset = this.activity.navGroup.getChildAt(checkedId).getLeft();
      this.activity.viewPager.setCurrentItem(checkedId);
      int scrollX = 0;
      if(checkedId > 0) {
         scrollX = ((MyRadioButton)this.activity.navGroup.getChildAt(checkedId)).getLeft();
      }

      // This needs at least two children in navGroup. For example, with 100 px tabs, checking tab
      // 3 gives a scrollX of 300 minus tab 1's left edge of 100, scrolling to 200 so tab 3 appears
      // at x 100.
      this.activity.navScroll.smoothScrollTo(scrollX - ((MyRadioButton)this.activity.navGroup.getChildAt(1)).getLeft(), 0);
   }
}
