/*
 * Retries the film fragment's loading: it hides the no-data layout, then requests the film data
 * and the banners again.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

class FilmFragmentClickListener implements View.OnClickListener
{
    final BDFragmentFilm fragment;

    FilmFragmentClickListener(BDFragmentFilm fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.noDataLayout.setVisibility(View.GONE);
        fragment.loadData();
        fragment.requestBanners();
    }
}
