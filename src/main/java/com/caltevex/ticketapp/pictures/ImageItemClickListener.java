/*
 * Toggles the tapped image in or out of the selection while enforcing the activity's maxCount
 * limit, then refreshes the finish button's count and the grid.
 */
package com.caltevex.ticketapp.pictures;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.caltevex.ticketapp.model.ImageItem;

class ImageItemClickListener implements AdapterView.OnItemClickListener
{
    final ImageChooseActivity activity;

    ImageItemClickListener(ImageChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ImageItem imageItem = activity.imageList.get(position);

        // Deselecting is always allowed, and selectedImages and selectedIds are updated together.
        if (imageItem.isSelected)
        {
            imageItem.isSelected = false;
            activity.selectedImages.remove(imageItem);
            activity.selectedIds.remove(imageItem.imageId);
        }
        else
        {
            // Selecting is refused once the count reaches maxCount. With maxCount 1 and one image
            // already chosen, a second tap only shows a toast and returns before the label or grid
            // is refreshed.
            if (activity.selectedImages.size() >= activity.maxCount)
            {
                Toast toast = Toast.makeText(activity, "最多选择" + activity.maxCount + "张图片", Toast.LENGTH_SHORT);
                toast.show();

                return;
            }
            else
            {
                imageItem.isSelected = true;
                activity.selectedImages.add(imageItem);
                activity.selectedIds.add(imageItem.imageId);
            }
        }

        activity.finishButton.setText(
                "完成(" + activity.selectedImages.size() + "/" + activity.maxCount+ ")");
        activity.imageAdapter.notifyDataSetChanged();
    }
}
