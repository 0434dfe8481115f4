/*
 * Handles the login button of the prompt from TicketHelper.checkLoginBeforeRush: it cancels the
 * dialog, then opens LoginActivity for a result with request code 11.
 */
package com.caltevex.ticketapp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.BaseActivity;
import com.caltevex.ticketapp.LoginActivity;

final class LoginDialogClickListener implements View.OnClickListener {

    final AlertDialog dialog;
    final Context context;

    LoginDialogClickListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.cancel();
        }
        // The context must be a BaseActivity, because it is cast to start the activity for a
        // result.
        Intent intent = new Intent(context, LoginActivity.class);
        ((BaseActivity) context).startActivityForResult(intent, 11);
    }
}
