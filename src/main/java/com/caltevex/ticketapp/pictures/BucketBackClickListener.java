/*
 * Back action for the album list screen; a click only calls finish on the activity.
 */
package com.caltevex.ticketapp.pictures;

import android.view.View;

class BucketBackClickListener implements View.OnClickListener
{
    final ImageBucketChooseActivity activity;

    BucketBackClickListener(ImageBucketChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
