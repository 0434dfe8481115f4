/*
 * Encodes a bitmap into an in-memory byte array in the caller's format, always at quality 60,
 * which PNG ignores because it is lossless.
 */
package com.caltevex.ticketapp.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageCompressor {
	
	private static float maxWidth = 10;
	private static float maxHeight = 10;
	private static int quality = 7;
	
	public static byte[] compressToBytes(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		bitmap.compress(compressFormat, 60, outputStream);
		byte[] bytes = outputStream.toByteArray();
		return bytes;
	}
	
}
