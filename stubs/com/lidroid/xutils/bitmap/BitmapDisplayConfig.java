// Replacement for xUtils 2's BitmapDisplayConfig, written from its one caller
// (HeadImageLoadCallback), which takes it as a parameter only: the size the bitmap was decoded for.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {

    private final int maxWidth;
    private final int maxHeight;

    public BitmapDisplayConfig(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
