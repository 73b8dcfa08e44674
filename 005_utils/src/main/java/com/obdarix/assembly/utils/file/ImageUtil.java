/*
 * Reads an image from a URL or a local file path with ImageIO and returns only its width and
 * height in an ImageObject. Both methods return null instead of throwing when the source cannot be
 * opened, read or decoded.
 */
package com.obdarix.assembly.utils.file;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * 图片工具类
 * @ClassName: ImageUtil
 * @Description: 图片工具类
 */
public class ImageUtil {
	
	/**
	 * 获取网络图片信息(根据图片URL)
	 * @param imgUrl
	 * @return
	 */
	public static ImageObject getImageByURL(String imgUrl) {
		/* 创建一个URL地址 */
		URL url = null;
		/* 创建一个字段流 */
		InputStream is = null;
		BufferedImage img = null;
		ImageObject image = null;
		try {
			url = new URL(imgUrl);
			/* 从连接中读取图片 */
			is = url.openStream();
			if (is == null) return null;
			/* 读取流 */
			img = ImageIO.read(is);
			// ImageIO.read returns null when no installed reader recognises the format, and that
			// case is also reported to the caller as null.
			if (img == null) return null;
			/* 封装属性 */
			image =  new ImageObject();
			image.setHeight(img.getHeight());
			image.setWidth(img.getWidth());
			/* 关闭流 */
			is.close();
		} catch (MalformedURLException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return image;
	}
	
	/**
	 * 获取本地图片根据路径
	 * @param filename
	 * @return
	 */
	public static ImageObject getImageByFile(String filename) {
		InputStream is = null;
		ImageObject image = null;
		try {
			is = new FileInputStream(filename);
			BufferedImage buff = ImageIO.read(is) ;
			if (buff == null) {
				return null;
			}
			image = new ImageObject();
			image.setHeight(buff.getHeight());
			image.setWidth(buff.getWidth());
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			// If the file could not be opened, is is still null, so close throws and this catch
			// returns null. A return here also replaces the built image whenever close fails.
			try {
				is.close();
			} catch (Exception e) {
				return null;
			}
		}
		
		return image;
	}
	

}
