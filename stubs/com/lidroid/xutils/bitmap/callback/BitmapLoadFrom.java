// Replacement for xUtils 2's BitmapLoadFrom, written from its one caller (HeadImageLoadCallback):
// where a loaded bitmap came from.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
