/*
 * Scrolls the city list to the section for the entry touched on the side bar.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.view.sortlist.SideBar;

// 侧边栏事件响应
class CitySideBarListener implements SideBar.SideBarListener {
    final CityActivity activity;

    CitySideBarListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String key) {
        // The two non-letter keys jump to the top of the list.
        if ("当前".equals(key) || "热门".equals(key)) {
            this.activity.cityListView.setSelection(0);
        }
        int selectedIndex = this.activity.cityAdapter.getPositionForSection(key.charAt(0));
        // -1 means the adapter has no section for that first character, so the list stays where it
        // is.
        if (selectedIndex != -1) {
            this.activity.cityListView.setSelection(selectedIndex);
        }
    }
}
