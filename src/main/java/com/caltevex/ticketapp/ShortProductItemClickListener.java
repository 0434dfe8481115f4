/*
 * Opens ShortProductRegisteActivity for the tapped product. It passes the item as the
 * "shortproductitem" extra with action 1 and waits for a result under request code 3.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.caltevex.ticketapp.model.ShortProduct;

class ShortProductItemClickListener implements AdapterView.OnItemClickListener {
    final ShortProductListFragment fragment;

    ShortProductItemClickListener(ShortProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShortProduct item = (ShortProduct) fragment.listView.getItemAtPosition(position);
        Intent intent = new Intent(fragment.getActivity(), ShortProductRegisteActivity.class);
        intent.putExtra("action", 1);
        intent.putExtra("shortproductitem", item);
        // Starting from the fragment rather than its activity routes the result back to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 3);

    }
}
