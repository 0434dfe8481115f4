package com.caltevex.ticketapp.film;

import android.view.View;
import android.widget.PopupWindow;

import com.caltevex.ticketapp.R;

class SiftDismissListener implements PopupWindow.OnDismissListener {

    final BDFilmFragmentHome fragment;

    SiftDismissListener(BDFilmFragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Whenever the popup closes, the sift icon returns to its select drawable and the shade
        // over the cinema list goes, so the list takes taps again.
        fragment.siftImage.setBackground(fragment.getResources()
                .getDrawable(R.drawable.icon_sift_select));
        fragment.cinemaBg.setVisibility(View.GONE);
    }
}
