/*
 * Opens OrderDetailActivity for a tapped order in OrderListFragment's list. It passes the order's
 * id, pay status, image path and status as extras, and slides the new screen in from the right.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.OrderSummary;

class OrderItemClickListener2 implements AdapterView.OnItemClickListener {

    final OrderListFragment fragment;

    OrderItemClickListener2(OrderListFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        OrderSummary order = (OrderSummary) fragment.listView.getItemAtPosition(position);
        // 跳转到订单详情页
        if (order != null) {

            // The intent and the transition both go through fragment.getActivity(), so the
            // fragment must be attached when a row is tapped.
            Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);

            intent.putExtra("order_id", order.getORDERSID());
            intent.putExtra("order_paly_status", order.getPAYSTATUS());
            intent.putExtra("order_icon", order.getIMGPATH());
            intent.putExtra("order_status", order.getSTATUS());
            // Starting from the fragment with request code 1 delivers the result to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, 1);
            // overridePendingTransition applies to the activity start just made, so it must follow
            // startActivityForResult.
            fragment.getActivity()
                    .overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);

        }

    }

}
