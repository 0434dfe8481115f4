/*
 * Handles a pull to refresh of the cinema list in BDFilmFragmentHome. With no network it toasts
 * and ends the refresh straight away. Otherwise it resets pageNo to 1, sets loadingMore and calls
 * requestCinemaList to fetch the list again.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

class FilmHomeRefreshListener implements PullToRefreshListView.RefreshListener {

    final BDFilmFragmentHome fragment;

    FilmHomeRefreshListener(BDFilmFragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkConnected(fragment.getActivity())) {
            ToastUtil.showRes(R.string.network_not_connected);
            fragment.cinemaListView.onRefreshComplete();
        } else {
            fragment.pageNo = 1;
            fragment.loadingMore = true;
            fragment.requestCinemaList();
        }
    }
}
