/*
 * Home-screen fragment that inflates R.layout.fragment_home and, in onCreate, takes its host
 * activity as MainActivity and its application as YongLeApplication. It registers as both the
 * click listener and the pull-to-refresh listener, and it holds list, header, film and paging
 * fields for the home content.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltevex.ticketapp.fragment.MainActivity;
import com.caltevex.ticketapp.model.HomeFilm;
import com.caltevex.ticketapp.model.HomeHeader;
import com.caltevex.ticketapp.model.HomeItem;
import com.caltevex.ticketapp.model.SubjectEvent;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentHome extends FragmentBase implements View.OnClickListener,
		PullToRefreshListView.RefreshListener {
	public static final String HOME_CACHE = "home_Cache_value";

	private MainActivity activity;
	private YongLeApplication application;
	private List<HomeItem> items = new ArrayList<HomeItem>();
	/**
	 * The 4 is only an initial capacity, so the list can still grow past four events.
	 */
	private ArrayList<SubjectEvent> subjectEvents =new ArrayList<SubjectEvent>(4);
	private HomeHeader headerModel =null;
	private HomeFilm filmModel = null;
	private boolean isLoading = false;
	private int page = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getActivity() is cast directly, so hosting this fragment in any activity other than
		// MainActivity throws ClassCastException; both casts run before super.onCreate.
		activity = (MainActivity) getActivity();
		application = (YongLeApplication) activity.getApplication();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	} 

	@Override
	public void onRefresh() {
	}

	@Override
	public void onClick(View v) {
	}

}
