/*
 * Removes a row from the missed favorites after a delete tap, notifies the adapter, re-measures
 * the missed list with its external scroll listener, and then re-shows the missed tab, so the
 * measure already sees the shorter data.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.adapter.FavoriteListAdapter;

class MissedFavoriteDeleteListener implements FavoriteListAdapter.OnItemClickListener {
    final FavoriteListActivity activity;

    MissedFavoriteDeleteListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.missAdapter.items.remove(position);
        activity.missAdapter.notifyDataSetChanged();
        activity.missListView.measureView(activity.missListView.externalScrollListener);
        activity.showMissTab();
    }
}
