/*
 * Pager adapter that serves OrderListActivity's fragments list by position, so the page count and
 * order follow that list.
 */
package com.caltevex.ticketapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OrderPagerAdapter extends FragmentPagerAdapter {

    final OrderListActivity activity;

    OrderPagerAdapter(OrderListActivity activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public int getCount() {

        // FragmentPagerAdapter keeps fragments it has already attached, so a later change to the
        // list does not replace a page already created.
        return activity.fragments.size();

    }

    @Override
    public Fragment getItem(int position) {

        return activity.fragments.get(position);

    }

}
