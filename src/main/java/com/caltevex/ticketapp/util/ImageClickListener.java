/*
 * Click listener that ignores which view was clicked and passes its stored TouchImageView and
 * Context to ImageZoomUtils.closeZoomedImage.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;
import android.view.View;

import com.caltevex.ticketapp.widget.TouchImageView;

final class ImageClickListener implements View.OnClickListener {
	final TouchImageView imageView;
	final Context context;

	ImageClickListener(TouchImageView imageView, Context context) {
		this.imageView = imageView;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		ImageZoomUtils.closeZoomedImage(imageView, context);
	}

}
