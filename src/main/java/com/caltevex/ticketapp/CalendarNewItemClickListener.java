/*
 * Opens the product screen for a tapped row on the newer calendar screen. The product id is
 * converted to a string and passed as the "product_id" extra.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.util.ClickGuard;

// 票品列表项点击事件响应类
class CalendarNewItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarNewActivity activity;

    CalendarNewItemClickListener(CalendarNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // ClickGuard filters out rapid repeat taps, so one double tap starts only one product
        // screen.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        ProductItem productItem = (ProductItem) this.activity.productListView.getItemAtPosition(position);
        // Positions with no product item start nothing.
        if (productItem != null) {
            Intent intent = new Intent(this.activity, ProductActivity.class);
            intent.putExtra("product_id", "" + productItem.getProductId());
            this.activity.startActivity(intent);
        }
    }
}
