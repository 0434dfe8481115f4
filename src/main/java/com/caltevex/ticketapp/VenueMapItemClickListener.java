/*
 * Opens ProductActivity for the product row tapped in the venue map's list.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.ProductItem;

class VenueMapItemClickListener implements AdapterView.OnItemClickListener {
    final VenueMapActivity activity;

    VenueMapItemClickListener(VenueMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductItem item = (ProductItem) activity.productList.getItemAtPosition(position);
        Intent intent = new Intent(activity, ProductActivity.class);
        // The product id is passed as a string, built by concatenating it with an empty string.
        intent.putExtra("product_id", "" + item.getProductId());
        activity.startActivity(intent);
    }
}
