/*
 * Opens ProductActivity for a tapped product row of FragmentProduct, after the click-debounce
 * check, passing the product id as a string.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.widget.DialogUtils;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
        final FragmentProduct fragment;

        ProductItemClickListener(FragmentProduct fragment) {
            this.fragment =  fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!DialogUtils.shouldIgnoreClick(fragment.getActivity())) {
                // getItemAtPosition goes through the list view, so header rows count in position;
                // a null item opens nothing.
                ProductItem product = (ProductItem) fragment.listView.getItemAtPosition(position);
                if (product != null) {
                    Intent intent = new Intent(fragment.getActivity(), ProductActivity.class);
                    // Concatenating with an empty string turns the id into the string form that
                    // ProductActivity receives under "product_id".
                    intent.putExtra("product_id", "" + product.getProductId());
                    fragment.startActivity(intent);
                }
            }
        }
    }
