/*
 * Confirm action of the zoom viewer: the activity's current image list goes into an intent under
 * "image_list", that intent is set as the RESULT_OK result, and the viewer finishes.
 */
package com.caltevex.ticketapp.pictures;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.WritteInformationActivity;

import java.io.Serializable;

class ZoomConfirmListener implements View.OnClickListener
{
    final ImageZoomActivity activity;

    ZoomConfirmListener(ImageZoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, WritteInformationActivity.class);
        intent.putExtra("image_list", (Serializable)activity.imageList);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
