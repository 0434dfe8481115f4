/*
 * Supplies the two pages of the e-wallet pager, the wallet page and the records page, and keeps
 * their fragments attached while the activity lives.
 */
package com.caltevex.ticketapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

class EWalletPagerAdapter extends FragmentPagerAdapter {

	@Override
	public Fragment getItem(int position) {
		return createFragment(position);
	}

	private Fragment createFragment(int position) {
		Fragment fragment;
		switch (position) {
			case 0:
				// The new wallet fragment is stored on the activity; any position other than 0 or
				// 1 falls back to that stored instance.
				activity.ewalletFragment=new EwalletFragment();
				fragment = activity.ewalletFragment;
				break; 
			case 1:
				fragment=new EWalletRecordsFragment();
				break; 
			default:
				fragment = activity.ewalletFragment;
				break; 
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2; 
	} 

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Fragments are removed, through a new committed transaction, only for positions at or
		// beyond the count or once the activity is marked destroyed; otherwise nothing happens, so
		// pages scrolled away stay attached.
		if(position>=getCount()||activity.destroyed){
			FragmentManager manager = ((Fragment) object).getFragmentManager();
			FragmentTransaction trans = manager.beginTransaction(); 
			trans.remove((Fragment) object);
			trans.commit();
		}
	}
	
	final EWalletActivity activity;

	EWalletPagerAdapter(EWalletActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

}
