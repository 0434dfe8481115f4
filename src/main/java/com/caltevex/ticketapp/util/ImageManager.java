/*
 * One shared instance holds a ContentResolver and a cached bucket list. getBuckets first maps each
 * image id to its thumbnail path. It then reads all external images, newest first, and groups them
 * by bucket id. The cache is kept until a call passes refresh. Both public methods are
 * synchronized, so the lazy instance and the cache are built by one thread at a time.
 */
package com.caltevex.ticketapp.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.caltevex.ticketapp.model.ImageBucket;
import com.caltevex.ticketapp.model.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The phone's pictures grouped by folder (bucket), read from the media store. */
public class ImageManager {

    /**
     * Created from the application context, so the resolver does not keep an activity alive.
     */
    private static ImageManager instance;
    private final ContentResolver resolver;
    private List<ImageBucket> buckets;

    private ImageManager(Context context) {
        resolver = context.getContentResolver();
    }

    public static synchronized ImageManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The folders with their pictures; read again when refresh is set, else the last result. */
    public synchronized List<ImageBucket> getBuckets(boolean refresh) {
        // The same list object is returned again, so callers share it.
        if (buckets != null && !refresh) {
            return buckets;
        }
        // Read first, so that each image row can look up its thumbnail by id.
        Map<String, String> thumbnails = readThumbnails();
        // LinkedHashMap keeps buckets in the order they are first seen. Since rows come newest
        // first, the bucket with the most recent picture comes first.
        Map<String, ImageBucket> byId = new LinkedHashMap<String, ImageBucket>();
        String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };
        // DATE_MODIFIED DESC also makes each bucket's imageList run from newest to oldest.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves an empty list, which is still cached.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String bucketId = cursor.getString(1);
                    ImageBucket bucket = byId.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = cursor.getString(2);
                        bucket.imageList = new ArrayList<ImageItem>();
                        byId.put(bucketId, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.imageId = id;
                    item.sourcePath = cursor.getString(3);
                    // This is null when the media store has no thumbnail row for this image.
                    item.thumbnailPath = thumbnails.get(id);
                    bucket.imageList.add(item);
                    // count grows with imageList, so it equals its size.
                    bucket.count++;
                }
            } finally {
                cursor.close();
            }
        }
        buckets = new ArrayList<ImageBucket>(byId.values());
        return buckets;
    }

    private Map<String, String> readThumbnails() {
        Map<String, String> thumbnails = new HashMap<String, String>();
        String[] columns = { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // If one image has several thumbnail rows, the last one read wins.
                    thumbnails.put(cursor.getString(0), cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
        }
        return thumbnails;
    }
}
