/*
 * Opens the product screen for a tapped missed favorite and passes its product id as a string.
 * Request code 2 lets the result be told apart from taps in the in-progress list, which use 1.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.ProductItem;

class MissedFavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteListActivity activity;

    MissedFavoriteItemClickListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ProductItem item = (ProductItem) activity.missListView.getItemAtPosition(i);
        Intent intent = new Intent(activity.context, ProductActivity.class);
        intent.putExtra("product_id", item.getProductId() + "");
        activity.startActivityForResult(intent, 2);
    }
}
