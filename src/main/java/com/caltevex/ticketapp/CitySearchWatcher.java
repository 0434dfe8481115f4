/*
 * Filters the city list with the full current query on every text change, hiding the pinned
 * section header first; the before and after callbacks do nothing.
 */
package com.caltevex.ticketapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CitySearchWatcher implements TextWatcher {
    final FilmCityListActivity activity;

    CitySearchWatcher(FilmCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.titleLayout.setVisibility(View.GONE);
        activity.filterCities(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
