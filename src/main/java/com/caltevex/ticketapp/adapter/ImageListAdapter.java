/*
 * Shows images with a selection mark. Each bind loads the item's thumbnail through the app's
 * ImageLoader, then sets the tick icon and the background from the item's isSelected flag. Both
 * branches set all three views, so a recycled row never keeps the previous item's selection look.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ImageItem;
import com.caltevex.ticketapp.util.ImageLoader;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

    private List<ImageItem> images;
    private Context context;

    public ImageListAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list without this check.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image_list, null);
            viewHolder = new ImageViewHolder();
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.selectedTag = (ImageView) convertView.findViewById(R.id.selected_tag);
            viewHolder.selectedBackground = (TextView) convertView.findViewById(R.id.image_selected_bg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) convertView.getTag();
        }
        ImageItem item = images.get(position);
        // The loader gets both the item's thumbnail path and its source path.
        ImageLoader.getInstance(context).displayImage(viewHolder.cover, item.thumbnailPath, item.sourcePath);
        if (item.isSelected) {
            viewHolder.selectedTag.setImageDrawable(context.getResources().getDrawable(R.drawable.safe_selected));
            viewHolder.selectedTag.setVisibility(View.VISIBLE);
            // Selected items get the highlight background; unselected ones get a plain color
            // resource.
            viewHolder.selectedBackground.setBackgroundResource(R.drawable.image_selected);
        } else {
            // The icon's image is cleared as well as hidden.
            viewHolder.selectedTag.setImageDrawable(null);
            viewHolder.selectedTag.setVisibility(View.GONE);
            viewHolder.selectedBackground.setBackgroundResource(R.color.new_black);
        }

        return convertView;
    }

    static class ImageViewHolder {
        private ImageView cover;
        private ImageView selectedTag;
        private TextView selectedBackground;
    }

}
