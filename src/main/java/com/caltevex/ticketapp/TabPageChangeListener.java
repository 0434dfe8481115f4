/*
 * Keeps the tab radio group in step with the pager: selecting a page clicks the matching child of
 * navGroup and records the category with trackCategory.
 */
package com.caltevex.ticketapp;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        final FragmentProductList fragment;

        TabPageChangeListener(FragmentProductList fragmentProductList) {
            this.fragment = fragmentProductList;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (fragment.navGroup != null) {
                // The child index must match the page position; performClick checks the button,
                // which can in turn fire the group's checked-change listener.
                fragment.navGroup.getChildAt(position).performClick();
            }
            fragment.trackCategory(position);
        }
    }
