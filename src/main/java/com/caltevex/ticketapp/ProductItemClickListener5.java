/*
 * Opens ProductActivity when a row in the venue's product list is tapped. It passes the tapped
 * product's id as a string extra named product_id.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.ProductItem;

class ProductItemClickListener5 implements AdapterView.OnItemClickListener {

    final VenueDetailActivity activity;

    ProductItemClickListener5(VenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up with the position the click reported, through the same list view,
        // so the two stay aligned.
        ProductItem item = (ProductItem) activity.productList.getItemAtPosition(position);
        Intent intent = new Intent(activity, ProductActivity.class);
        intent.putExtra("product_id", "" + item.getProductId());
        activity.startActivity(intent);
    }
}
