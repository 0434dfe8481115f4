/*
 * Binds a list of image buckets into list rows, each showing a cover picture, the bucket name and
 * its image count. getView reuses a recycled row through the holder kept in its tag, loads the
 * bucket's first image as the cover through the app's ImageLoader, and fills both text fields from
 * the bucket.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ImageBucket;
import com.caltevex.ticketapp.util.ImageLoader;

import java.util.List;

public class BucketListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as given; getCount and getView read it directly, so it must not be null.
     */
    private List<ImageBucket> buckets;

    public BucketListAdapter(Context context, List<ImageBucket> buckets) {
        this.context = context;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bucket_list, null);
            viewHolder = new BucketViewHolder();
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.cover);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BucketViewHolder) convertView.getTag();
        }
        ImageBucket bucket = buckets.get(position);
        // A bucket with a null or empty image list clears the cover, so a recycled row never keeps
        // the previous bucket's picture.
        if (bucket.imageList != null && bucket.imageList.size() > 0) {
            // The first image supplies both the thumbnail path and the source path, and the loader
            // gets both.
            String imagePathStr = bucket.imageList.get(0).thumbnailPath;
            String originPath = bucket.imageList.get(0).sourcePath;
            ImageLoader.getInstance(context).displayImage(viewHolder.cover, imagePathStr, originPath);
        } else {
            viewHolder.cover.setImageBitmap(null);
        }
        viewHolder.title.setText(bucket.bucketName);
        // The count is followed by a fixed suffix, so a count of 12 shows as 12 plus that suffix.
        viewHolder.count.setText(bucket.count + "张");
        return convertView;
    }

    static class BucketViewHolder {
        private ImageView cover;
        private TextView title;
        private TextView count;
    }

}
