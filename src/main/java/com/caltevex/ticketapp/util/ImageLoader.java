/*
 * Loads local image files into ImageViews using a soft-reference memory cache. loadImage picks a
 * path, tags the view with it, and either shows a cached bitmap at once or starts a
 * LoadImageThread. That thread decodes through decodeSampledBitmap, stores the result with
 * cacheBitmap and posts back to handler, so showBitmap runs on the handler's thread. Thumbnail
 * entries are keyed by the path plus the suffix 256256, which keeps them apart from full-size
 * entries for the same file.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.caltevex.ticketapp.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 图片加载
 */
public class ImageLoader {
	private Context context;
	private int screenWidth;
	private int screenHeight;

	private static ImageLoader instance;

	/**
	 * Creates the shared instance on the first call, using the Context passed then; later calls
	 * ignore their context argument.
	 */
	public static ImageLoader getInstance(Context context) {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				instance = new ImageLoader(context);
			}
		}
		return instance;
	}

	public ImageLoader(Context context) {
		if (context.getApplicationContext() != null) {
			this.context = context.getApplicationContext();
		} else {
			this.context = context;
		}

		DisplayMetrics dm = new DisplayMetrics();
		dm = this.context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * Bound to the looper of the thread that builds the loader. LoadImageThread posts view updates
	 * through it, so the loader must be built on the UI thread.
	 */
	public Handler handler = new Handler();
	public final String tag = getClass().getSimpleName();
	// 缓存bitmap
	private HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * 
	 * @param filePath
	 *            本地图片路径
	 */
	public void cacheBitmap(String filePath, Bitmap bitmap) {
		if (!TextUtils.isEmpty(filePath) && bitmap != null) {
			synchronized (bitmapCache) {
				bitmapCache.put(filePath, new SoftReference<Bitmap>(bitmap));
			}
		}
	}

	/**
	 * 
	 * @param imageView
	 * @param originalPath
	 *            原图路径
	 * @param url
	 *            图片文件路径
	 */
	public void displayImage(ImageView imageView, String originalPath, String url) {
		loadImage(imageView, originalPath, url, true);
	}

	public void loadImage(final ImageView imageView, final String originalPath, final String url, boolean thumbnail) {
		if (TextUtils.isEmpty(originalPath) && TextUtils.isEmpty(url)) {
			Log.e(tag, "no paths pass in");
			return;
		}

		// A view whose tag already equals this url is left alone, so repeated calls for the same
		// image do not reload it.
		if (imageView.getTag() != null) {
			if (imageView.getTag().equals(url)) {
				return;
			}
		}
		setPlaceholder(imageView);
		final boolean isThumbnail = thumbnail;
		final String filePath;
		// If thumbnail is true and originalPath is set, originalPath is used; otherwise url is
		// used, and an empty url stops the load. For example, originalPath a.jpg, url b.jpg and
		// thumbnail false give b.jpg.
		if (TextUtils.isEmpty(originalPath) || !isThumbnail) {
			if (!TextUtils.isEmpty(url)) {
				filePath = url;
			} else {
				return;
			}
		} else {
			filePath = originalPath;
		}
		imageView.setTag(filePath);

		String key = isThumbnail ? filePath + "256256" : filePath;
		SoftReference<Bitmap> softRef;
		synchronized (bitmapCache) {
			softRef = bitmapCache.get(key);
		}
		if (softRef != null) {
			Bitmap bitmap = softRef.get();
			if (bitmap != null) {
				showBitmap(imageView, bitmap, filePath);
				return;
			}
		}

		imageView.setImageBitmap(null);
		new LoadImageThread(this, filePath, originalPath, url, isThumbnail, imageView).start();
	}

	void showBitmap(ImageView imageView, Bitmap bitmap, String filePath) {
		if (imageView != null && bitmap != null && filePath != null) {
			imageView.setImageBitmap(bitmap);
			imageView.setTag(filePath);
		}
	}

	private void setPlaceholder(ImageView iv) {
		iv.setBackgroundResource(R.drawable.bg_img);
	}

	/**
	 * 解码处理bitmap大小
	 * 
	 * @param filePath
	 * @param thumbnail
	 *            是否是缩略图
	 * @return
	 * @throws IOException
	 */
	public Bitmap decodeSampledBitmap(String filePath, final boolean thumbnail) throws IOException {
		BufferedInputStream fis = new BufferedInputStream(new FileInputStream(new File(filePath)));
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, without pixels. Because that read used up the
		// stream, the stream is reopened before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(fis, null, options);
		fis.close();
		// Finds the smallest power of two whose shifted width and height both fit in 256. For
		// example, 1000x600 needs i=2 (250x150), so inSampleSize is 4.
		if (thumbnail) {
			int i = 0;
			while (true) {
				if ((options.outWidth >> i <= 256) && (options.outHeight >> i <= 256)) {
					break;
				}
				i++;
			}
			fis = new BufferedInputStream(new FileInputStream(new File(filePath)));
			options.inSampleSize = (int) Math.pow(2.0D, i);
			options.inJustDecodeBounds = false;
			try {
				return BitmapFactory.decodeStream(fis, null, options);
			} finally {
				fis.close();
			}
		} else {
			// Same search, but bounded by the screen size. On a 1080x1920 screen, a 4000x3000
			// image gives i=2 (1000x750), so inSampleSize is 4.
			int i = 0;
			while (true) {
				if ((options.outWidth >> i <= screenWidth) && (options.outHeight >> i <= screenHeight)) {
					break;
				}
				i++;
			}
			fis = new BufferedInputStream(new FileInputStream(new File(filePath)));
			options.inSampleSize = (int) Math.pow(2.0D, i);
			options.inJustDecodeBounds = false;
			try {
				return BitmapFactory.decodeStream(fis, null, options);
			} finally {
				fis.close();
			}
		}
	}
}
