/*
 * Attaches a PhotoView in its own constructor, so zoom and pan work as soon as a drawable is set;
 * the attacher is kept only to forward the tap listener.
 */
package com.caltevex.ticketapp.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView zoomable through PhotoView. */
public class ZoomablePhotoView extends ImageView {

	private final PhotoView attacher;

	public ZoomablePhotoView(Context context) {
		this(context, null);
	}

	public ZoomablePhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attacher = new PhotoView(this);
	}

	public void setOnPhotoTapListener(PhotoView.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}

}
