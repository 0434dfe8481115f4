/*
 * Forwards each checked-button change in the tab radio group to FragmentProductList.setTab with
 * the checked view id.
 */
package com.caltevex.ticketapp;

import android.widget.RadioGroup;

/** navGroup 选中事件监听 */
    class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        final FragmentProductList fragment;

        TabCheckedChangeListener(FragmentProductList productList) {
            this.fragment =  productList;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // checkedId is -1 when the group's selection is cleared.
            fragment.setTab(checkedId);
        }
    }
