/*
 * Public mutable fields only: count starts at 0, selected at false, and imageList is null until
 * assigned.
 */
package com.caltevex.ticketapp.model;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public boolean selected = false;
	public List<ImageItem> imageList;
}
