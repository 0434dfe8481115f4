/*
 * Opens PalaceOrderDetailActivity for the order tapped in the fragment's list. It logs an
 * analytics event first and passes the order id as the orderId extra.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.model.OrderListItem;
import com.caltevex.ticketapp.palace.PalaceOrderDetailActivity;

class PalaceOrderItemClickListener implements AdapterView.OnItemClickListener {
    final PalaceOrderListFragment fragment;

    PalaceOrderItemClickListener(PalaceOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderListItem orderListItem = (OrderListItem) fragment.orderListView.getItemAtPosition(position);
        MobclickAgent.onEvent(fragment.context, "gugong_order_list");
        Intent intent = new Intent(fragment.context, PalaceOrderDetailActivity.class);
        intent.putExtra("orderId", orderListItem.getOrderId());
        // Starts the detail screen for a result with request code 1, so the fragment's
        // onActivityResult receives its outcome under that code.
        fragment.startActivityForResult(intent, 1);
    }
}
