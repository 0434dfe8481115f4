/*
 * Click handler that only dismisses the PuFaNotSignedActivity dialog, leaving signingFlag and any
 * request untouched.
 */
package com.caltevex.ticketapp;

import android.view.View;

class DismissClickListener4 implements View.OnClickListener {
   final PuFaNotSignedActivity activity;

   DismissClickListener4(PuFaNotSignedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dialog.dismiss();
   }
}
