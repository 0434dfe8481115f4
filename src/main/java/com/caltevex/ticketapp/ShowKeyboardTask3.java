/*
 * Timer task that asks the input method manager to show the soft keyboard for the given EditText,
 * using the EditText's own context.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask3 extends TimerTask {
    final NewModifyImformationActiviy activity;
    final EditText editText;
    ShowKeyboardTask3(NewModifyImformationActiviy activity,EditText editText){
        this.activity = activity;
        this.editText = editText;
    }
    @Override
    public void run() {
        InputMethodManager inputManager =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        inputManager.showSoftInput(editText, 0);
    }
}
