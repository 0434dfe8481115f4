/*
 * Handles delete and replace actions that the photo grid adapter reports. The affected position is
 * recorded on the activity first.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.adapter.PublishGridAdapter;

class WriteInfoSelectionListener implements
        PublishGridAdapter.OnPictureActionListener {
    final WritteInformationActivity activity;

    WriteInfoSelectionListener(WritteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int actionCode, int position) {
        // selectedPosition is stored for every action code, including codes that do nothing.
        activity.selectedPosition = position;
        switch (actionCode) {
            case 0: // 删除图片
                // The photo is removed before the grid refresh, so the grid redraws without it.
                activity.removePhoto(position);
                activity.refreshPhotoGrid();
                break;
            case 1: // 更改图片
                // Replacing sets photoAction to 1, and the add cell uses 2.
                activity.photoAction = 1;
                activity.new PhotoPopupWindow(activity,
                        activity.pictureGrid);
                break;

            default:
                break;
        }
    }
}
