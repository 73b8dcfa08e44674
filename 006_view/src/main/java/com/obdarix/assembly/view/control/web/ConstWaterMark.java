package com.obdarix.assembly.view.control.web;

import com.obdarix.assembly.basic.database.ConnectionUtils;

import java.io.InputStream;
import java.util.Properties;

/**
 * <p>
 *         项目名：网站后台内容管理系统CMS<br>
 *         文 件 名：ConstWaterMark.java</p>
 * 
 * <p>
 *         功 能：默认的水印文件的名称<br>
 * </p>
 */
public class ConstWaterMark {

	private final static String fileName = "config/watermark.config.properties";

	// 各尺寸水印图片的文件名
	private static String img50;

	private static String img100;

	private static String img200;

	private static String img300;

	private static String img400;

	private static String img500;

	static {
		try (InputStream in = ConnectionUtils.class.getClassLoader()
				.getResourceAsStream(fileName)) {
			Properties prop = new Properties();
			// 从"\\classes"路径下取文件
			prop.load(in);
			img50 = prop.getProperty("imgname50");
			img100 = prop.getProperty("imgname100");
			img200 = prop.getProperty("imgname200");
			img300 = prop.getProperty("imgname300");
			img400 = prop.getProperty("imgname400");
			img500 = prop.getProperty("imgname500");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return 返回 img100
	 */
	public static String getImg100() {
		return img100;
	}

	/**
	 * @param img100
	 *            要设置的 img100
	 */
	public static void setImg100(String img100) {
		ConstWaterMark.img100 = img100;
	}

	/**
	 * @return 返回 img200
	 */
	public static String getImg200() {
		return img200;
	}

	/**
	 * @param img200
	 *            要设置的 img200
	 */
	public static void setImg200(String img200) {
		ConstWaterMark.img200 = img200;
	}

	/**
	 * @return 返回 img300
	 */
	public static String getImg300() {
		return img300;
	}

	/**
	 * @param img300
	 *            要设置的 img300
	 */
	public static void setImg300(String img300) {
		ConstWaterMark.img300 = img300;
	}

	/**
	 * @return 返回 img400
	 */
	public static String getImg400() {
		return img400;
	}

	/**
	 * @param img400
	 *            要设置的 img400
	 */
	public static void setImg400(String img400) {
		ConstWaterMark.img400 = img400;
	}

	/**
	 * @return 返回 img500
	 */
	public static String getImg500() {
		return img500;
	}

	/**
	 * @param img500
	 *            要设置的 img500
	 */
	public static void setImg500(String img500) {
		ConstWaterMark.img500 = img500;
	}

	/**
	 * @return 返回 img50
	 */
	public static String getImg50() {
		return img50;
	}

	/**
	 * @param img50
	 *            要设置的 img50
	 */
	public static void setImg50(String img50) {
		ConstWaterMark.img50 = img50;
	}

	public static void main(String[] args) {
		System.out.println(getImg500());
	}
}
