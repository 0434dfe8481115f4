/*
 * Handles taps in the form's photo grid. The cell just past the last photo opens the photo source
 * popup for adding a photo, and a photo cell opens ImageZoomActivity on the full picture list.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.pictures.ImageZoomActivity;

import java.io.Serializable;

class WriteInfoImageItemClickListener implements AdapterView.OnItemClickListener {
    final WritteInformationActivity activity;

    WriteInfoImageItemClickListener(WritteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // With 3 photos, positions 0 to 2 are photos and position 3 is the add cell.
        if (position == activity.getPhotoCount()) {// 去添加图片
            // Adding sets photoAction to 2, and WriteInfoSelectionListener sets 1 for replacing a
            // photo.
            activity.photoAction = 2;
            activity.new PhotoPopupWindow(activity,
                    activity.pictureGrid);
        } else {// 图片管理
            Intent intent = new Intent(activity, ImageZoomActivity.class);
            intent.putExtra("image_list", (Serializable) activity.pictures);
            intent.putExtra("current_img_position", position);
            // The result comes back to the activity under request code 103, together with the list
            // and the tapped position.
            activity.startActivityForResult(intent, 103);
        }
    }
}
