/*
 * Click handler that closes the PuFaNotSignedActivity dialog and sets signingFlag to 1, so
 * BindResultCallback treats the next reply as a bind.
 */
package com.caltevex.ticketapp;

import android.view.View;

class ConfirmBindClickListener implements View.OnClickListener {
   final PuFaNotSignedActivity activity;

   ConfirmBindClickListener(PuFaNotSignedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dialog.dismiss();
      this.activity.signingFlag = 1;
   }
}
