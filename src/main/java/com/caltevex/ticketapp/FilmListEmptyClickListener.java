/*
 * Retry action on the film list's no-data view: it hides that view, then asks the fragment to load
 * its data again.
 */
package com.caltevex.ticketapp;

import android.view.View;

class FilmListEmptyClickListener implements View.OnClickListener {

	private final FragmentFilm fragment;

	FilmListEmptyClickListener(FragmentFilm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.noDataView.setVisibility(View.GONE);
		fragment.loadData();
	}
}
