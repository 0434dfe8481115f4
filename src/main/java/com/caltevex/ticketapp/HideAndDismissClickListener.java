/*
 * Click handler that calls the activity's submitSignIn first and only then dismisses its dialog.
 */
package com.caltevex.ticketapp;

import android.view.View;

class HideAndDismissClickListener implements View.OnClickListener {
   final PuFaNotSignedActivity activity;

   HideAndDismissClickListener(PuFaNotSignedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.submitSignIn();
      this.activity.dialog.dismiss();
   }
}
