package com.caltevex.ticketapp.pictures;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

/**
 * Returns the chosen images under "image_list" with result code 1, the code that
 * ImageBucketChooseActivity and WritteInformationActivity check.
 */
class FinishClickListener implements View.OnClickListener
{
    final ImageChooseActivity activity;

    FinishClickListener(ImageChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_list", (Serializable) activity.selectedImages);
        intent.putExtras(bundle);
        activity.setResult(1, intent);
        activity.finish();
    }
}
