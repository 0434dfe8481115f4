/*
 * Watches a ViewPager on behalf of a PagerTabNestRadioGroup. Each scroll event stores the page
 * position and offset on the group and redraws it. Every event is then forwarded to the group's
 * pageChangeListener when one is set.
 */
package com.caltevex.ticketapp.widget;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerTabNestRadioGroup group;

	PagerPageChangeListener(PagerTabNestRadioGroup pagerTabNestRadioGroup) {
		group = pagerTabNestRadioGroup;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (group.pageChangeListener != null) {
			group.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Stored before invalidate so the redraw reads the current position and fractional offset.
		group.currentPosition = position;
		group.positionOffset = positionOffset;
		group.invalidate();

		if (group.pageChangeListener != null) {
			group.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (group.pageChangeListener != null) {
			group.pageChangeListener.onPageSelected(position);
		}
	}
}
