package com.caltevex.ticketapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil2 {

    public enum CropAlignment {
        TOP
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Cuts offset pixels off the side the alignment names (TOP: the top rows). */
    public static Bitmap cropBitmap(Bitmap src, int offset, CropAlignment alignment) {
        int cut = Math.max(0, Math.min(offset, src.getHeight() - 1));
        return Bitmap.createBitmap(src, 0, cut, src.getWidth(), src.getHeight() - cut);
    }
}
