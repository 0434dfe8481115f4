/*
 * Opens the film details screen when a film row is tapped, ignoring taps that DialogUtils reports
 * as too fast. It reads the FilmDetail at the tapped list position and logs an analytics event
 * when filmType is 0. It then passes film number, type, name, rating and show type as extras and
 * slides the new screen in from the right.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.FilmDetail;
import com.caltevex.ticketapp.widget.DialogUtils;

class FilmItemClickListener implements AdapterView.OnItemClickListener {
    final BDFragmentFilm fragment;

    FilmItemClickListener(BDFragmentFilm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!DialogUtils.isFastClick(fragment.getActivity())) {
            // The item comes from the list view itself, not from the adapter, and a null item is
            // ignored.
            FilmDetail film = (FilmDetail) fragment.filmList.getItemAtPosition(position);
            if (film != null) {
                if (fragment.filmType == 0) {
                    // The event name uses position minus one as its suffix; for example, position
                    // 3 logs zhengzaireying_shangpin2.
                    MobclickAgent.onEvent(fragment.getActivity(), "zhengzaireying_shangpin" + (position - 1));
                }

                Intent intent = new Intent(fragment.getActivity(), BDFilmDetailsActivity.class);
                intent.putExtra("filmNo", film.getFilmNo());
                intent.putExtra("Type", fragment.filmType);
                intent.putExtra("filmName", film.getFilmName());
                intent.putExtra("averagedegree", film.getAveragedegree());
                // ShowType defaults to an empty string, so the extra is never null.
                String showType = "";
                if (film.getShowType() != null) {
                    showType = film.getShowType();
                }

                intent.putExtra("ShowType", showType);
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
            }
        }

    }
}
