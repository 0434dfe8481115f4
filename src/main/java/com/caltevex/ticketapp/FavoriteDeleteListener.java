/*
 * Removes a row from the in-progress favorites after a delete tap, notifies the adapter,
 * re-measures the list with its external scroll listener, and then re-shows the in-progress tab,
 * so the measure already sees the shorter data.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.adapter.FavoriteListAdapter;

class FavoriteDeleteListener implements FavoriteListAdapter.OnItemClickListener {
    final FavoriteListActivity activity;

    FavoriteDeleteListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.nowAdapter.items.remove(position);
        activity.nowAdapter.notifyDataSetChanged();
        activity.nowListView.measureView(activity.nowListView.externalScrollListener);
        activity.showNowTab();
    }
}
