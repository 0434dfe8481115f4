/*
 * Deletes the image shown in the zoom viewer, or, when it is the last one, returns the list and
 * closes the viewer.
 */
package com.caltevex.ticketapp.pictures;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.WritteInformationActivity;

import java.io.Serializable;

class ZoomDeleteListener implements View.OnClickListener
{
    final ImageZoomActivity activity;

    ZoomDeleteListener(ImageZoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // With exactly one image no page is removed, and prepareResult runs before the list is put
        // into the RESULT_OK intent.
        if (activity.imageList.size() == 1)
        {
            activity.prepareResult();
            Intent intent = new Intent(activity, WritteInformationActivity.class);
            intent.putExtra("image_list", (Serializable)activity.imageList);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        else
        {
            // Both removals use currentIndex, which ZoomPageChangeListener keeps at the visible
            // page, so the data and the pager lose the same entry.
            activity.removeImageAt(activity.currentIndex);

            activity.pageContainer.removeAllViews();
            activity.pagerAdapter.removePage(activity.currentIndex);
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
