/*
 * Opens the image grid for a tapped album and waits for its result.
 */
package com.caltevex.ticketapp.pictures;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class BucketItemClickListener implements AdapterView.OnItemClickListener
{
    final ImageBucketChooseActivity activity;

    BucketItemClickListener(ImageBucketChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The album is marked as selected first, so the list shows the marker on the chosen row.
        activity.selectBucket(position);

        Intent intent = new Intent(activity, ImageChooseActivity.class);
        intent.putExtra("image_list", (Serializable)activity.buckets.get(position).imageList);
        intent.putExtra("buck_name", activity.buckets.get(position).bucketName);
        intent.putExtra("can_add_image_size", activity.canAddImageSize);
        intent.putExtra("flag", activity.flag);
        intent.putExtra("index", activity.index);
        // Request code 101 is the one onActivityResult checks. The selection limit, flag and index
        // are passed through unchanged from the album screen.
        activity.startActivityForResult(intent, 101);
    }
}
