/*
 * Click handler for the home recommendation ad list. It reads the RecommendInfo at the tapped
 * position and asks the fragment to load that product's detail by its recommend id.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.model.RecommendInfo;
import com.caltevex.ticketapp.widget.AdvertisementListView;

class RecommendItemClickListener implements AdvertisementListView.OnAdClickListener {

    private final FragmentHomeTwo fragment;

    RecommendItemClickListener(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {

        RecommendInfo recommendInfo = (RecommendInfo) fragment.advertisementView.getItemAtPosition(position);

        // Get product detail
        fragment.loadProductDetail(recommendInfo.getRecommendId());
    }
}
