/*
 * Handles a tap on one row's clock icon for PalaceExtraAdapter: it flips the holder's flag, tells
 * the count listener, recomputes the row price and passes that price to the select listener.
 */
package com.caltevex.ticketapp.adapter;

import android.view.View;

import com.caltevex.ticketapp.R;

/**
 * Toggles the clock icon and clockSelected, then reports type 1 with count 1 or 0.
 */
class ClockClickListener implements View.OnClickListener {

    final PalaceExtraAdapter adapter;
    final PalaceExtraAdapter.PalaceExtraViewHolder holder;
    /**
     * Fixed when the row is bound; getView attaches a fresh listener on every bind, so it matches
     * the holder's current row.
     */
    final int position;

    ClockClickListener(PalaceExtraAdapter adapter, PalaceExtraAdapter.PalaceExtraViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.clockSelected) {
            holder.clockIcon.setImageResource(R.drawable.safe_normal_2);
            holder.clockSelected = false;
            adapter.countListener.onCountChanged(position, 1, 0);
        } else {
            holder.clockIcon.setImageResource(R.drawable.safe_selected_2);
            holder.clockSelected = true;
            adapter.countListener.onCountChanged(position, 1, 1);
        }
        // Must run before onSelectChanged, which reads the rowPrice that this sets.
        adapter.updatePrice(holder, position);
        adapter.selectListener.onSelectChanged(position, adapter.rowPrice);
    }
}
