/*
 * Consumes back key events with a repeat count of 0, which covers the down and up of a normal
 * press, so the dialog does not act on them. Other keys go through.
 */
package com.caltevex.ticketapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SignInBackKeyListener implements DialogInterface.OnKeyListener {
    final SignInActivity activity;

    SignInBackKeyListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
    }
}
