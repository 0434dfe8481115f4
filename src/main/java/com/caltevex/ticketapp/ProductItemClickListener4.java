/*
 * Opens ProductActivity for a tapped search result, passing its product id as a string extra named
 * product_id.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.ProductItem;

class ProductItemClickListener4 implements AdapterView.OnItemClickListener {

	final SearchLikeActivity activity;

	ProductItemClickListener4(SearchLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.searchListView != null) {
			Object o = activity.searchListView.getItemAtPosition(position);
			// Rows whose item is not a ProductItem are ignored, so tapping them does nothing.
			if (o != null && o instanceof ProductItem) {
				ProductItem product = (ProductItem) o;
				Intent intent = new Intent(activity, ProductActivity.class);
				intent.putExtra("product_id", product.getProductId() + "");
				activity.startActivity(intent);
			}
		}
	}

}
