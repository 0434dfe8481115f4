/*
 * Builds the five pages of a FragmentPagerAdapter, creating a new fragment on each getItem call
 * and sending a MobclickAgent event named for that page. The switch compares the incoming position
 * with R.id radio button constants rather than with plain indexes. The home, product list and film
 * fragments are also stored on MainActivity fields, so the activity can reach the instance it last
 * created.
 */
package com.caltevex.ticketapp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.FragmentHomeTwo;
import com.caltevex.ticketapp.FragmentMy;
import com.caltevex.ticketapp.FragmentProductList;
import com.caltevex.ticketapp.FragmentWonderful;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.film.BDFilmFragmentHome;

class MainPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The hosting activity. It is the context for analytics events and receives references to
	 * three of the created fragments.
	 */
	final MainActivity activity;

	MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		System.out.println("position" + position);
		// A position equal to none of the R.id cases falls to default. That branch returns a fresh
		// FragmentHomeTwo without an analytics event and without storing it on the activity.
		switch (position) {
		case R.id.radio_button0:
			MobclickAgent.onEvent(activity, "shouye");
			activity.fragmentHome = new FragmentHomeTwo();
			return activity.fragmentHome;
		case R.id.radio_button1:
			MobclickAgent.onEvent(activity, "fenlei");
			activity.fragmentProductList = new FragmentProductList();
			return activity.fragmentProductList;
		case R.id.radio_button2:
			MobclickAgent.onEvent(activity, "dianying");
			activity.bdFilmFragmentHome = new BDFilmFragmentHome();
			return activity.bdFilmFragmentHome;
		case R.id.radio_button3:
			MobclickAgent.onEvent(activity, "huodong");
			return new FragmentWonderful();
		case R.id.radio_button4:
			MobclickAgent.onEvent(activity, "wode");
			return new FragmentMy();
		default:
			return new FragmentHomeTwo();
		}
	}

	@Override
	public int getCount() {
		// The page count is fixed at five, whatever the switch cases match.
		return 5;
	}

}
