/*
 * Handles a tap on one row's treasure icon for PalaceExtraAdapter: it flips the holder's flag,
 * reports the new count, recomputes the row price and passes it to the select listener. The holder
 * and position are fixed when the row is bound, and getView attaches a fresh listener on every
 * bind.
 */
package com.caltevex.ticketapp.adapter;

import android.view.View;

import com.caltevex.ticketapp.R;

/**
 * Toggles the treasure icon and treasureSelected, then reports type 0 with count 1 or 0.
 */
class TreasureClickListener implements View.OnClickListener {

    final PalaceExtraAdapter adapter;
    final PalaceExtraAdapter.PalaceExtraViewHolder holder;
    final int position;

    TreasureClickListener(PalaceExtraAdapter adapter, PalaceExtraAdapter.PalaceExtraViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.treasureSelected) {
            holder.treasureIcon.setImageResource(R.drawable.safe_normal_2);
            holder.treasureSelected = false;
            adapter.countListener.onCountChanged(position, 0, 0);
        } else {
            holder.treasureIcon.setImageResource(R.drawable.safe_selected_2);
            holder.treasureSelected = true;
            adapter.countListener.onCountChanged(position, 0, 1);
        }
        // Must run before onSelectChanged, which reads the rowPrice that this sets.
        adapter.updatePrice(holder, position);
        adapter.selectListener.onSelectChanged(position, adapter.rowPrice);
    }
}
