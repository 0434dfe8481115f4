/*
 * Scrolls the city list to the first row for the touched side-bar letter, using only the section's
 * first character; a result of -1 from the adapter leaves the list unmoved.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.view.sortlist.SideBar;

class CitySideBarListener2 implements SideBar.SideBarListener {
    final FilmCityListActivity activity;

    CitySideBarListener2(FilmCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String section) {
        int position = activity.cityAdapter.getPositionForSection(section.charAt(0));
        if (position != -1){
            activity.cityListView.setSelection(position);
        }
    }
}
