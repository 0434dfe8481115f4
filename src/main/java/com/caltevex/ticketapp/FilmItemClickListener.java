/*
 * Opens the film details screen for a tapped row of the fragment's film list. Nothing opens when
 * DialogUtils.isFastClick returns true.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.FilmDetail;
import com.caltevex.ticketapp.widget.DialogUtils;

/**
 * Film item click listener
 */
class FilmItemClickListener implements AdapterView.OnItemClickListener {

	private final FragmentFilm fragment;

	FilmItemClickListener(FragmentFilm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (!DialogUtils.isFastClick(fragment.getActivity())) {
			// The row is looked up by position on the fragment's list view, and a null item opens
			// nothing.
			FilmDetail film = (FilmDetail)fragment.listView.getItemAtPosition(position);
			if (film != null) {
				Intent intent = new Intent(fragment.getActivity(), FilmDetailsActivity.class);
				intent.putExtra("filmNo", film.getFilmNo());
				intent.putExtra("Type", fragment.type);  // Pass film type to film details
				intent.putExtra("filmName", film.getFilmName());
				// A missing show type is passed as an empty string, so the details screen gets no
				// null ShowType extra.
				intent.putExtra("ShowType", film.getShowType() != null ? film.getShowType() : "");
				fragment.startActivity(intent);
				// The right-slide transition is applied after the start call, so it animates this
				// launch.
				fragment.getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
			}
		}
	}
}
