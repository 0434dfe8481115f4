// Replacement for the adapter base of the custom-list library's CustomListView, written from its one
// caller (SeatResultAdapter): getCount() is the item count, getView(int, View, ViewGroup) the view of
// an item.
package com.custom.vg.list;

import android.view.View;
import android.view.ViewGroup;

public abstract class CustomAdapter {

    public CustomAdapter() {
    }

    public abstract int getCount();

    public abstract View getView(int position, View convertView, ViewGroup parent);
}
