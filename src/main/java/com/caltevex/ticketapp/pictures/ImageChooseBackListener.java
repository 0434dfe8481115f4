/*
 * Back action for the image grid; a click only calls finish on the activity.
 */
package com.caltevex.ticketapp.pictures;

import android.view.View;

class ImageChooseBackListener implements View.OnClickListener
{
    final ImageChooseActivity activity;

    ImageChooseBackListener(ImageChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
