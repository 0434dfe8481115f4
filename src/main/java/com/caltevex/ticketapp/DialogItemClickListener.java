/*
 * Item handler inside CardSelectDialog. It stores the tapped position as the adapter's selected
 * index, then calls notifyDataSetChanged so the rows redraw with the new selection. Nothing
 * outside the dialog is changed here.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
   final PuFaNotSignedActivity.CardSelectDialog outer;
   final PuFaNotSignedActivity.CardSelectDialog.CardListAdapter adapter;

   DialogItemClickListener(PuFaNotSignedActivity.CardSelectDialog dialog, PuFaNotSignedActivity.CardSelectDialog.CardListAdapter adapter) {
      this.outer = dialog;
      this.adapter = adapter;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.adapter.setSelectedIndex(position);
      this.adapter.notifyDataSetChanged();
   }
}
