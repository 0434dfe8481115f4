/*
 * Gives the delete key in the search field an action that depends on activity.searchMode.
 */
package com.caltevex.ticketapp.film;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener
{
    final BDFilmSearchActivity activity;

    SearchKeyListener(BDFilmSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Only key-down events are handled, so one press does not act twice. Mode 1 clears the
        // whole text, switches to mode 2 and returns true, which consumes the key so no single
        // character is also removed. Mode 2 returns false for a normal delete. Any other mode
        // hides the soft keyboard and still lets the delete through.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (activity.searchMode == 1)
            {
                activity.searchEdit.setText("");
                activity.searchMode = 2;
                return true;
            }
            else if (activity.searchMode == 2)
            {
                return false;
            }
            else
            {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        }
        return false;
    }
}
