/*
 * Pager adapter with exactly two pages, whose fragments come from
 * BDFilmFragmentHome.createPageFragment.
 */
package com.caltevex.ticketapp.film;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

/**
 * @Description: 电影频道页fragment的适配器
 *
 */
class HomePagerAdapter extends FragmentPagerAdapter {
    final BDFilmFragmentHome home;

    HomePagerAdapter(BDFilmFragmentHome home, FragmentManager fm) {
        super(fm);
        this.home = home;
    }

    @Override
    public Fragment getItem(int position) {
        return home.createPageFragment(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass destroyItem is not called, so fragments stay attached when paged off
        // screen. A fragment is removed through its own manager's transaction only when its
        // position is past the page count or the home fragment is marked destroyed.
        if (position >= getCount() || home.destroyed) {
            FragmentTransaction trans = ((Fragment) object).getFragmentManager().beginTransaction();
            trans.remove((Fragment) object);
            trans.commit();
        }
    }

}
