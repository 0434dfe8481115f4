/*
 * Base fragment that gives its subclasses shared image display options, a RefreshObserver-based
 * Observable and Umeng push start-up. It ties the root view's visibility to menu visibility and
 * adds startActivity helpers that play a right-side slide transition.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import java.util.Observable;

/**
 * 视图基类
 */
public class FragmentBase extends Fragment {

	public Observable mObservable = new RefreshObserver(this);
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		PushAgent.getInstance(getActivity()).onAppStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One placeholder drawable serves while loading, for an empty URI and on failure; images
		// are cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_home_default_bg).showImageForEmptyUri(R.drawable.img_home_default_bg)
				.showImageOnFail(R.drawable.img_home_default_bg).cacheInMemory(true).cacheOnDisk(true).build();
	}

	/** A tab whose view comes after setMenuVisibility takes that visibility too. */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.setVisibility(isMenuVisible() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setMenuVisibility(boolean isVisibility) {
		super.setMenuVisibility(isVisibility);
		// Before onCreateView there is no view, so only the stored flag changes; onViewCreated
		// applies it later.
		if (getView() != null)
			getView().setVisibility(isVisibility?View.VISIBLE:View.GONE);
	}

	public void startActivity(Class<?> cls) {
		// Does nothing when the fragment is detached and getActivity returns null.
		if (getActivity() != null) {
			startActivity(new Intent(getActivity(), cls));
		}
	}

	public void startActivity(Class<?> cls,String name,int v){
		if(getActivity()!=null){
			Intent i=new Intent(getActivity(),cls);
			i.putExtra(name,v);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
		}
	}

	public void startActivity(Class<?> cls,String name,String v){
		if(getActivity()!=null){
			Intent i=new Intent(getActivity(),cls);
			i.putExtra(name,v);
			startActivity(i);
			getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Plain launch with no transition, unlike the helper overloads and startActivityForResult.
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		// Needs an attached activity, since getActivity is used here without a null check.
		getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
	}

	public boolean onBackPressed() {
		// Returns false unless a subclass overrides it.
		return false;
	}
}
