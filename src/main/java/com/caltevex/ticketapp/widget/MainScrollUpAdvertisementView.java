/*
 * Specializes AdvertisementListView for RecommendInfo items, and its only change is the fixed item
 * height of 40 returned from the base class's height hook.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.caltevex.ticketapp.model.RecommendInfo;

public class MainScrollUpAdvertisementView extends AdvertisementListView<RecommendInfo> {

    public MainScrollUpAdvertisementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MainScrollUpAdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainScrollUpAdvertisementView(Context context) {
        super(context);
    }

    @Override
    protected int getAdertisementHeight() {
        return 40;
    }

}
