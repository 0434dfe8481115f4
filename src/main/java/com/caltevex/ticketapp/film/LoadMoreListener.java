package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

class LoadMoreListener implements PullRefreshAndLoadMoreListView.LoadMoreListener {
    final BDFilmFragmentHome home;

    LoadMoreListener(BDFilmFragmentHome home) {
        super();
        this.home = home;
    }

    @Override
    public void onLoadMore() {
        // When offline, onLoadComplete ends the load-more indicator without changing pageNo.
        if (!NetworkUtil.isNetworkConnected(home.getActivity())) {
            ToastUtil.showToast(R.string.network_not_connected);
            home.cinemaListView.onLoadComplete();
        } else {
            // refreshing = true makes FilmListCallback append the page instead of replacing the
            // list. pageNo is rolled back there if the page is empty.
            home.refreshing = true;
            home.pageNo += 1;
            home.requestCinemaList();
        }

    }
}
