/*
 * Pager adapter for the category tabs of FragmentProductList, with one page per catalogIds entry,
 * each built by createFragment.
 */
package com.caltevex.ticketapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

class ProductTabPagerAdapter extends FragmentPagerAdapter {
        final FragmentProductList fragment;
        ProductTabPagerAdapter(FragmentProductList fragment,
                        FragmentManager fm) {
            super(fm);
            this.fragment = fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return fragment.createFragment(position);
        }

        @Override
        public int getCount() {
            return fragment.catalogIds.length;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages within range stay in the FragmentManager; a page is removed in its own
            // transaction only when its position is past the current count or the host is marked
            // destroyed. commit() schedules the removal rather than running it at once.
            if (position >= this.getCount()||fragment.destroyed) {
                FragmentManager manager = ((Fragment) object).getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove((Fragment) object);
                trans.commit();
            }
        }
    }
