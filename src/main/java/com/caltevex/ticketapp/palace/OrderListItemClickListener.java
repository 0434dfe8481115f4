/*
 * Opens the detail screen for an order tapped in the list.
 */
package com.caltevex.ticketapp.palace;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.model.OrderListItem;

class OrderListItemClickListener implements AdapterView.OnItemClickListener
{
    final PalaceOrderListActivity activity;

    OrderListItemClickListener(PalaceOrderListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The item is read back from the list view at the tapped position. An analytics event is
        // logged first, and the order id, under the "orderId" extra, is the only data passed to
        // the detail activity.
        OrderListItem item = (OrderListItem)activity.listView.getItemAtPosition(position);

        MobclickAgent.onEvent(activity.context, "gugong_order_list");

        Intent intent = new Intent(activity.context, PalaceOrderDetailActivity.class);
        intent.putExtra("orderId", item.getOrderId());

        activity.startActivity(intent);
    }
}
