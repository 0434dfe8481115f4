/*
 * Reacts to a tap on one delivery-type tab in SubmitOrderNewActivity. The tab's Integer tag
 * indexes invoiceInfoMap, and that entry's DeliveryType and Deliveryid are copied into the
 * activity. Its description label is shown or hidden, and type 0 or 1 switches between the pick-up
 * views and the company invoice layout. Finally every tab in invoiceButtonLayout is restyled so
 * that only the tapped one looks selected.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.model.DeliveryInfo;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.widget.MyFontTextView;

import java.util.HashMap;

class DeliveryTypeClickListener implements View.OnClickListener {
    final SubmitOrderNewActivity activity;
    final MyFontTextView tabItem;
    final DeliveryInfo[] deliveryInfos;

    DeliveryTypeClickListener(SubmitOrderNewActivity activity, MyFontTextView tabItem, DeliveryInfo[] deliveryInfos) {
        this.activity = activity;
        this.tabItem = tabItem;
        this.deliveryInfos = deliveryInfos;
    }

    @Override
    public void onClick(View view) {
        // The tag must be the tab's position, because it is both the map key and the index
        // compared in the loop below.
        Integer index = (Integer) this.tabItem.getTag();
        HashMap<String, Object> map = activity.invoiceInfoMap.get(index);
        // These values are cast and unboxed from Integer, so the map must hold non-null Integer
        // values under these exact keys or the click throws.
        activity.pickUpType = (Integer) map.get("DeliveryType");
        int deliveryType = (Integer) map.get("DeliveryType");
        activity.deliveryId = (Integer) map.get("Deliveryid");
        Object descValue = map.get("deliveryTypeDesc");
        // With no description entry, the label keeps the visibility it had after the previous tap.
        if (descValue != null) {
            String desc = descValue.toString();
            if (!StringUtils.isEmpty(desc)) {
                activity.deliveryTypeDesc.setVisibility(View.VISIBLE);
                activity.deliveryTypeDesc.setText(desc);
            } else {
                activity.deliveryTypeDesc.setVisibility(View.GONE);
            }
        }

        // Type 0 sets invoiceTypeFlag to 0 and shows pick-up. Type 1 sets it to 1, shows the
        // company invoice layout and preselects the company option. Any other type leaves these
        // views and the flag unchanged.
        if (deliveryType == 0) {
            activity.invoiceTypeFlag = 0;
            activity.companyInvoiceLayout.setVisibility(View.GONE);
            activity.pickUpText.setVisibility(View.VISIBLE);
            activity.pickUpLayout.setVisibility(View.VISIBLE);
        } else if (deliveryType == 1) {
            activity.pickUpLayout.setVisibility(View.GONE);
            activity.invoiceTypeFlag = 1;
            activity.companyInvoiceLayout.setVisibility(View.VISIBLE);
            activity.pickUpText.setVisibility(View.GONE);
            activity.invoicePersonText.setSelected(false);
            activity.invoiceCompanyText.setSelected(true);
        }

        // invoiceButtonLayout must hold at least deliveryInfos.length tab children, in the same
        // order as the entries. Example: tapping the tab tagged 1 of three makes child 1 white on
        // the first border and children 0 and 2 black on the second.
        for (int i = 0; i < deliveryInfos.length; ++i) {
            MyFontTextView tabItem2 = (MyFontTextView)
                    activity.invoiceButtonLayout.getChildAt(i);
            if (index == i) {
                tabItem2.setTextColor(activity.getResources().getColor(R.color
                        .white));
                tabItem2.setBackground(activity.getResources().getDrawable(R.drawable
                        .border_submit_choice_shouhuo1));
            } else {
                tabItem2.setTextColor(activity.getResources().getColor(R.color
                        .black));
                tabItem2.setBackground(activity.getResources().getDrawable(R.drawable
                        .border_submit_choice_shouhuo2));
            }
        }
    }
}
