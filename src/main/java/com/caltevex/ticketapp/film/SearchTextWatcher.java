/*
 * Keeps the search screen in step with the search text: after each change it updates the search
 * button's label, the delete button's visibility and activity.sourceMode.
 */
package com.caltevex.ticketapp.film;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher
{
    final BDFilmSearchActivity activity;

    SearchTextWatcher(BDFilmSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        if (charSequence != null)
        {
            // Non-empty text sets sourceMode to 1 and shows the delete button. Empty text sets it
            // to 0 and makes the delete button INVISIBLE, so the button keeps its space in the
            // layout. A null sequence only resets sourceMode.
            if (charSequence.length() > 0)
            {
                activity.searchButton.setText("搜索");
                activity.deleteButton.setVisibility(View.VISIBLE);
                activity.sourceMode = 1;
            }
            else
            {
                activity.deleteButton.setVisibility(View.INVISIBLE);
                activity.searchButton.setText("取消");
                activity.sourceMode = 0;
            }
        }
        else
        {
            activity.sourceMode = 0;
        }

    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }
}
