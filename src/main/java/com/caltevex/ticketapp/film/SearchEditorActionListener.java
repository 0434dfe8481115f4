/*
 * Starts a search when the keyboard's search action fires in the search field.
 */
package com.caltevex.ticketapp.film;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final BDFilmSearchActivity activity;

    SearchEditorActionListener(BDFilmSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            activity.performSearch();
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still runs
        // for every action, the search action included.
        return false;
    }
}
