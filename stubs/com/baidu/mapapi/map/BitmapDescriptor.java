// Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker or info window, kept
// as the drawable id or the view it was made from; the size is that of the view.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

    int resourceId;
    View view;
    int width;
    int height;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
        if (view != null) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }
    }

    public void recycle() {
        resourceId = 0;
        view = null;
    }
}
