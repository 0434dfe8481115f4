/*
 * Opens the product page for a tapped item in the home list, ignoring taps that ClickGuard reports
 * as fast double clicks. Each accepted tap logs an analytics event named with position minus one;
 * position 3, for example, gives suffix 2. The item is then read from listView and opened with a
 * right slide transition.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.util.ClickGuard;

class RecommendItemClickListener2 implements AdapterView.OnItemClickListener {

    final FragmentHomeTwo fragment;

    RecommendItemClickListener2(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickGuard.isFastDoubleClick()) {
            // The event is logged before the item is null-checked, so it fires even when nothing
            // opens.
            MobclickAgent.onEvent(fragment.getActivity(), "shouye_rementuijian_jiaodiantu" + (position - 1));

            // The item is read through listView rather than the parent argument, and the cast
            // requires every non-null row to be a ProductItem.
            ProductItem item = (ProductItem) fragment.listView.getItemAtPosition(position);
            if (item != null) {
                Intent intent = new Intent(fragment.getActivity(), ProductActivity.class);
                intent.putExtra("product_id", item.getProductId() + "");
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
            }
        }
    }
}
