/*
 * Pager adapter that reads RegisteListActivity's fragments list directly: both the page count and
 * each page come from that list, so it has to be filled before the pager reads it.
 */
package com.caltevex.ticketapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RegisteListPagerAdapter extends FragmentPagerAdapter {
   final RegisteListActivity activity;

   RegisteListPagerAdapter(RegisteListActivity activity, FragmentManager manager) {
      super(manager);
      this.activity = activity;
   }

   @Override
   public int getCount() {
      return this.activity.fragments.size();
   }

   @Override
   public Fragment getItem(int position) {
      return this.activity.fragments.get(position);
   }
}
