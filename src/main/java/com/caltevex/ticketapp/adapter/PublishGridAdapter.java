/*
 * Backs a picture grid for a publish form: one cell per image, plus a trailing add cell while
 * fewer than maxCount images are held. Each cell's delete and update icons get listeners that
 * record an action code on clickAction. The listeners pass that code, with the position, to the
 * single OnPictureActionListener set through setListener. Every getView inflates a new cell, so no
 * view state carries over between positions.
 */
package com.caltevex.ticketapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ImageItem;
import com.caltevex.ticketapp.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PublishGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * With this empty list and maxCount 0 before setImages, getCount returns 0, since size 0
     * equals maxCount.
     */
    private List<ImageItem> images = new ArrayList<ImageItem>();
    OnPictureActionListener listener = null;
    /**
     * Written by the icon listeners: 0 for delete and 1 for update. It stays -1 until the first
     * tap.
     */
    int clickAction = -1;
    private int maxCount = 0;

    public PublishGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the grid after this.
     */
    public void setImages(List<ImageItem> images, int maxCount) {
        this.images = images;
        this.maxCount = maxCount;
    }

    // One extra cell for the "add picture" button unless the maximum is reached
    @Override
    public int getCount() {
        // With maxCount 9: 3 images give 4 cells, the fourth being the add cell, and 9 images give
        // 9 cells. A null list gives the add cell alone.
        return images == null ? 1 : images.size() == maxCount ? maxCount : images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell, and any position past the images, gives null.
        return images != null && position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and the recycled view is ignored, which the lint
        // suppression above covers.
        convertView = View.inflate(context, R.layout.item_publish, null);
        ImageView gridImage = (ImageView) convertView.findViewById(R.id.item_grid_image);
        ImageView deleteImage = (ImageView) convertView.findViewById(R.id.item_delete_image);
        ImageView updateImage = (ImageView) convertView.findViewById(R.id.item_update_image);
        TextView gridBackground = (TextView) convertView.findViewById(R.id.item_grid_tv_bg);

        // The add cell sits at the index equal to the image count, so with 3 images it is position
        // 3.
        if (isAddPosition(position)) {
            gridBackground.setBackgroundResource(R.drawable.img_add_picture);
            deleteImage.setVisibility(View.GONE);
            updateImage.setVisibility(View.GONE);
        } else {
            ImageItem item = images.get(position);
            ImageLoader.getInstance(context).displayImage(gridImage, item.thumbnailPath, item.sourcePath);
            deleteImage.setVisibility(View.VISIBLE);
            updateImage.setVisibility(View.VISIBLE);
            gridBackground.setBackgroundResource(R.drawable.tv_bg);
        }

        // Listeners are attached to the add cell too, but its icons are hidden.
        deleteImage.setOnClickListener(new DeleteClickListener2(this, deleteImage,position));
        updateImage.setOnClickListener(new UpdateClickListener(this, updateImage,position));
        return convertView;
    }

    private boolean isAddPosition(int position) {
        return position == (images == null ? 0 : images.size());
    }


    public void setListener(OnPictureActionListener listener) {
        this.listener = listener;
    }

    public static  interface OnPictureActionListener {
        public void onAction(int action, int position);
    }

}
