// Stand-in name for the adapter base of the custom-list library's CustomListView, written from its one
// caller (SeatResultAdapter), whose names it keeps: a() is the item count, a(int, View, ViewGroup)
// the view of an item.
package com.custom.vg.list;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {

    public a_2() {
    }

    public abstract int a();

    public abstract View a(int position, View convertView, ViewGroup parent);
}
