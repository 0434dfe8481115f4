/*
 * Marks the tapped row as selected in the card type dialog's adapter. notifyDataSetChanged is
 * needed so the list redraws and shows the new selection.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.widget.AdapterView;

class WriteInfoAdapterItemClickListener implements AdapterView.OnItemClickListener {
    final WritteInformationActivity.CardTypeDialog holder;

    WriteInfoAdapterItemClickListener(WritteInformationActivity.CardTypeDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        holder.cardAdapter.setSelectedIndex(position);
        holder.cardAdapter.notifyDataSetChanged();
    }
}
