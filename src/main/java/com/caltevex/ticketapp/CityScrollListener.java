/*
 * Keeps a pinned section header in step with the city list as it scrolls. The header letter
 * follows the first visible row. When the next row starts a new section, the header is pushed up
 * by the overlap, so the incoming section appears to shove it off. selectedIndex on the activity
 * remembers the last first-visible row, so the letter and margin reset only run when that row
 * changes.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.caltevex.ticketapp.model.City;

import java.util.Locale;

class CityScrollListener implements AbsListView.OnScrollListener {
    final FilmCityListActivity activity;

    CityScrollListener(FilmCityListActivity activity) { this.activity = activity; }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int group = activity.getSectionForPosition(firstVisibleItem);
        int nextGroup = activity.getSectionForPosition(firstVisibleItem + 1);
        int nextPos = activity.getPositionForSection(nextGroup);
        if (firstVisibleItem != activity.selectedIndex) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.titleLayout.getLayoutParams();
            params.topMargin = 0;
            activity.titleLayout.setLayoutParams(params);
            int pos = activity.getPositionForSection(group);
            City city = activity.cityList.get(pos);
            activity.catalogText.setText(city.getSpell().toUpperCase(Locale.getDefault()).substring(0, 1));
        }
        // This holds only when the row just after the first visible one opens a new section.
        if (nextPos == firstVisibleItem + 1) {
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = activity.titleLayout.getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.titleLayout.getLayoutParams();
                // Example: a 40 px header over a first row whose bottom is at 25 px gets topMargin
                // -15, sliding it 15 px up; once the bottom reaches 40 or more, the margin returns
                // to 0.
                if (bottom < titleHeight) {
                    float pushedDistance = bottom - titleHeight;
                    params.topMargin = (int) pushedDistance;
                    activity.titleLayout.setLayoutParams(params);
                } else {
                    if (params.topMargin != 0) {
                        params.topMargin = 0;
                        activity.titleLayout.setLayoutParams(params);
                    }
                }
            }
        }
        activity.selectedIndex = firstVisibleItem;
    }
}
