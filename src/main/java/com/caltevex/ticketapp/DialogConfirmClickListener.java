/*
 * Confirm button of CardSelectDialog: copies the selected card name into the outer activity's
 * certTypeView unless it is the empty string, then closes the dialog in either case.
 */
package com.caltevex.ticketapp;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
   final PuFaNotSignedActivity.CardSelectDialog dialog;

   DialogConfirmClickListener(PuFaNotSignedActivity.CardSelectDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      if(!this.dialog.selectedCardName.equals("")) {
         this.dialog.outer.certTypeView.setText(this.dialog.selectedCardName);
      }

      this.dialog.dismiss();
   }
}
