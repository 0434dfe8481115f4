/*
 * Holds one album image as an id, a thumbnail path and a source path. Each is a public field that
 * can also be reached through its getter and setter.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ImageItem implements Serializable {

	public String imageId;
	public String thumbnailPath;
	public String sourcePath;
	/**
	 * Starts false. setSelected writes it, and callers read the public field directly.
	 */
	public boolean isSelected = false;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
