/*
 * Handles a tap on a city entry in ProductActivity. It scrolls the city strip to the tapped
 * position and, for a non-null product, switches productId. It then hides and disables the four
 * buy layouts and reloads the page through loadProduct.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.adapter.AddressAdapter;
import com.caltevex.ticketapp.model.CircularProduct2;

class ProductItemClickListener2 implements AddressAdapter.OnAddressClickListener {
    final ProductActivity activity;

    ProductItemClickListener2(ProductActivity host) {
        activity = host;
    }

    @Override
    public void onAddressClick(int position) {
        activity.cityScrollView.setScrollToPosition(position);
        // position must be a valid index into cityProducts.
        CircularProduct2 circularProduct = activity.cityProducts.get(position);
        if (circularProduct != null) {
            // cityPicked stops ProductInfoCallback from rebuilding the city list when the newly
            // picked product loads.
            activity.cityPicked = true;
            activity.productId = circularProduct.getProductId();
            // The buy layouts are hidden and made unclickable before the reload. RobTicketCallback
            // makes them clickable again in onFailure and onFinish.
            activity.eTicketBuyLayout.setVisibility(View.GONE);
            activity.chooseSeatBuyLayout.setVisibility(View.GONE);
            activity.paperTicketBuyLayout.setVisibility(View.GONE);
            activity.nowBuyLayout.setVisibility(View.GONE);
            activity.eTicketBuyLayout.setClickable(false);
            activity.chooseSeatBuyLayout.setClickable(false);
            activity.paperTicketBuyLayout.setClickable(false);
            activity.nowBuyLayout.setClickable(false);

            // loadProduct runs last, so the reload uses the new productId.
            activity.loadProduct();
        }
    }
}
