/*
 * Opens seat selection for one seat-grabbing order, passing the product id from the adapter's
 * product detail plus the order's id, ticket count and price as intent extras.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.SelectSeatActivity;
import com.caltevex.ticketapp.model.RobOrder;

class RobOrderClickListener implements View.OnClickListener{
    final RobOrder order;
    final RobOrderAdapter adapter;

    RobOrderClickListener(RobOrderAdapter adapter,RobOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter's context and robInfo at click time, so setData must have run first.
        Intent intent = new Intent(adapter.context,SelectSeatActivity.class);
        intent.putExtra("ProuctId", adapter.robInfo.getProduct().getProductId() + "");
        intent.putExtra("isQZ",true);
        intent.putExtra("orderId", order.getOrdersid());
        intent.putExtra("maxTickets", order.getNum());
        intent.putExtra("qzPrice", order.getPrice());
        adapter.context.startActivity(intent);
    }
}
