/*
 * Opens ProductActivity for a tapped ranking row of FragmentRanking, after the click-debounce
 * check.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.widget.DialogUtils;

/** 排行榜商品点击事件监听 */
    class RankingItemClickListener implements AdapterView.OnItemClickListener {
        final FragmentRanking fragment;

        RankingItemClickListener(FragmentRanking fragmentRanking) {
            this.fragment =  fragmentRanking;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!DialogUtils.shouldIgnoreClick(fragment.getActivity())) {
                // The item is read through the list view, so any header rows count in position.
                final ProductItem item = (ProductItem) fragment.listView.getItemAtPosition(position);
                Intent intent;

                intent = new Intent(fragment.getActivity(), ProductActivity.class);
                // The id goes in as a string under "product_id", the same key
                // ProductItemClickListener uses.
                intent.putExtra("product_id", "" + item.getProductId());
                fragment.startActivity(intent);
            }
        }
    }
