/*
 * Holds an image's width and height in pixels; both stay 0 until set.
 */
package com.obdarix.assembly.utils.file;

/**
 * 图片信息(宽、高，单位像素)
 */
public class ImageObject {
	private int width;
	private int height;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
