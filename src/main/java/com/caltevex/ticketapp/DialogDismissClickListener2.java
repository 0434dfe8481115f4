/*
 * Click handler that only dismisses the CardSelectDialog, leaving certTypeView and the current
 * selection untouched.
 */
package com.caltevex.ticketapp;

import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {
   final PuFaNotSignedActivity.CardSelectDialog dialog;

   DialogDismissClickListener2(PuFaNotSignedActivity.CardSelectDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
