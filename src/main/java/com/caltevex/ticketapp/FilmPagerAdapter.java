/*
 * Two-page film pager whose fragments come from FragmentFilmList.createFilmFragment, one for each
 * position.
 */
package com.caltevex.ticketapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

/**
 * Film pager adapter
 */
class FilmPagerAdapter extends FragmentPagerAdapter {

	private final FragmentFilmList list;

	FilmPagerAdapter(FragmentFilmList list, FragmentManager fm) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.createFilmFragment(position);
	}

	@Override
	public int getCount() {
		// Fixed at two, so getItem only receives positions 0 and 1.
		return 2;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Page fragments stay attached while the user swipes. They are removed from their manager
		// only for an out-of-range position or once the owning list is flagged destroyed.
		if (position >= getCount() || list.destroyed) {
			FragmentManager manager = ((Fragment)object).getFragmentManager();
			FragmentTransaction trans = manager.beginTransaction();
			trans.remove((Fragment)object);
			trans.commit();
		}
	}
}
