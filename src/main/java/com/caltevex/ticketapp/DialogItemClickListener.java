package com.caltevex.ticketapp;

import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
   final PuFaNotSignedActivity.CardSelectDialog outer;
   final PuFaNotSignedActivity.CardSelectDialog.CardListAdapter item;

   DialogItemClickListener(PuFaNotSignedActivity.CardSelectDialog dialog, PuFaNotSignedActivity.CardSelectDialog.CardListAdapter adapter) {
      this.outer = dialog;
      this.item = adapter;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Only records the tapped row and redraws the list. The activity's field is updated on
      // confirm, not here.
      this.item.setSelectedIndex(position);
      this.item.notifyDataSetChanged();
   }
}
