/*
 * Keeps the fragment's banner state in step with swipes. When a page is selected, both slideIndex,
 * which the auto-scroll handler advances from, and currentPosition take the new index before the
 * indicators redraw. Scroll callbacks are ignored.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.widget.ChildViewPager;

class PageChangeListener implements ChildViewPager.OnPageChangeListener {
    final BDFragmentFilm fragment;

    PageChangeListener(BDFragmentFilm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.slideIndex = position;
        fragment.currentPosition = position;
        fragment.updateIndicators();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
