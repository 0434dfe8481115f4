package com.caltevex.ticketapp.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView zoomable through PhotoViewAttacher. */
public class ZoomablePhotoView extends ImageView {

	private final PhotoViewAttacher attacher;

	public ZoomablePhotoView(Context context) {
		this(context, null);
	}

	public ZoomablePhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attacher = new PhotoViewAttacher(this);
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}

}
