/*
 * Base fragment that, while attached to MainActivity, subscribes itself as a java.util.Observer to
 * the observables of up to three of that activity's fragments: the product list, the film list and
 * the film home. It unsubscribes from them on detach. Subclasses override update to react to what
 * those observables broadcast. It also builds shared image-loading options in onCreate. Its
 * startActivity helpers all route through the overridden startActivity(Intent), so every launch
 * gets the right-slide transition.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.caltevex.ticketapp.fragment.MainActivity;

import java.util.Observable;
import java.util.Observer;

public class FragmentProductBase extends Fragment implements Observer {
	/**
	 * Built in onCreate and null before it; loading, empty-URI and failed images all show the same
	 * default background, and results are cached in memory and on disk.
	 */
	protected com.nostra13.universalimageloader.core.DisplayImageOptions options;
	/**
	 * Empty by default; receives whatever the observable passes to notifyObservers, for example a
	 * ProductFilter from the filter menu or null after a city change.
	 */
	public void update(Observable observable, Object data) {
	}
	@Override
	public void onDetach() {
		super.onDetach();
		MainActivity mainActivity = (MainActivity)getActivity();
		// A null check here skips all unsubscribing when no activity is returned; each observable
		// is also checked because its fragment may not have been created.
		if(mainActivity != null) {
			if(mainActivity.fragmentProductList != null &&
					mainActivity.fragmentProductList.mObservable != null) {
				// deleteObserver on an Observer that was never added does nothing, so detaching
				// without a matching subscription is harmless.
				mainActivity.fragmentProductList.mObservable.deleteObserver(this);
			}
			if(mainActivity.fragmentfilmList != null &&
					mainActivity.fragmentfilmList.mObservable != null) {
				mainActivity.fragmentfilmList.mObservable.deleteObserver(this);
			}
			if(mainActivity.bdFilmFragmentHome != null &&
					mainActivity.bdFilmFragmentHome.mObservable != null) {
				mainActivity.bdFilmFragmentHome.mObservable.deleteObserver(this);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host is cast to MainActivity without a check. An observable that is still null at
		// this point is skipped and not subscribed to later.
		MainActivity mainActivity = (MainActivity)getActivity();
		if(mainActivity.fragmentProductList != null && mainActivity.fragmentProductList.mObservable != null) {
			// java.util.Observable ignores an Observer it already holds, so attaching again does
			// not register this fragment twice.
			mainActivity.fragmentProductList.mObservable.addObserver(this);
		}
		if(mainActivity.fragmentfilmList != null &&
				mainActivity.fragmentfilmList.mObservable != null) {
			mainActivity.fragmentfilmList.mObservable.addObserver(this);
		}
		if(mainActivity.bdFilmFragmentHome != null &&
				mainActivity.bdFilmFragmentHome.mObservable != null) {
			mainActivity.bdFilmFragmentHome.mObservable.addObserver(this);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_product_default_bg).showImageForEmptyUri(R.drawable.img_product_default_bg).showImageOnFail(R.drawable.img_product_default_bg).cacheInMemory(true).cacheOnDisk(true).build();
	}
	
	/**
	 * Each overload does nothing while the fragment has no activity, because the Intent needs it
	 * as its Context.
	 */
	public void startActivity(Class<?> cls){
		if(getActivity()!=null){
			Intent intent = new Intent(getActivity(), cls);
			this.startActivity(intent);
		}
	}
	
	public void startActivity(Class<?> cls,String key,int value){
		if(getActivity()!=null){
			Intent intent = new Intent(getActivity(), cls);
			intent.putExtra(key, value);
			this.startActivity(intent);
		}
	}
	
	public void startActivity(Class<?> cls,String key,String value){
		if(getActivity()!=null){
			Intent intent = new Intent(getActivity(), cls);
			intent.putExtra(key, value);
			this.startActivity(intent);
		}
	}
	
	/**
	 * Returns false unless a subclass overrides it.
	 */
	public boolean onBackPressed(){
		return false;
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Called after super.startActivity so that the transition applies to the activity just
		// launched.
		getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
	}
}
