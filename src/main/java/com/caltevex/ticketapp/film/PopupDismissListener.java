/*
 * Resets the title's right image to the icon_sift_select drawable whenever the popup window it is
 * attached to is dismissed.
 */
package com.caltevex.ticketapp.film;

import android.widget.PopupWindow;

import com.caltevex.ticketapp.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BDSelectFilmActivity activity;

    PopupDismissListener(BDSelectFilmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.titleRightImage.setBackground(activity.getResources().getDrawable(R.drawable.icon_sift_select));
    }
}
