/*
 * Stamps a watermark icon onto an image and saves the result as a JPEG. addImages reads the source
 * size through getImgInfo and picks an icon file from ConstWaterMark by source width. It then
 * reads the icon size, stores the opacity and a bottom-right offset in the shared static fields
 * through setImageMarkOptions, and calls markImageByIcon, which reads those fields while drawing.
 * Every method that touches the static fields holds the class lock, and addImages keeps it across
 * both calls, so no other thread can change the offset between setting and drawing.
 */
package com.obdarix.assembly.view.control.web;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * <p>
 *         项目名：网站后台内容管理系统CMS<br>
 *         文 件 名：ImageMarkLogoUtil.java</p>
 * 
 * <p>
 *         功 能：往图片中加水印<br>
 * </p>
 */
public class ImageMarkLogoUtil {

	// 图片透明度
	private static float alpha = 0.5f;
	// 图片水印的位置
	private static int positionWidth = 150;
	/**
	 * Until setImageMarkOptions runs, the mark is drawn at 0.5 opacity at (150, 300); after that,
	 * each call uses whatever values the last caller stored.
	 */
	private static int positionHeight = 300;

	/***
	 * 初始化图片标记参数
	 * 
	 * @param alpha
	 *            透明度
	 * @param positionWidth
	 *            X轴
	 * @param positionHeight
	 *            Y轴
	 * @param font
	 *            字体
	 * @param color
	 *            字体颜色
	 */
	public static synchronized void setImageMarkOptions(float alpha, int positionWidth,
			int positionHeight, Font font, Color color) {
		// A zero alpha means "keep the current opacity", so this method cannot set a fully
		// transparent mark.
		if (alpha != 0.0f) {
			ImageMarkLogoUtil.alpha = alpha;
		}
		ImageMarkLogoUtil.positionWidth = positionWidth;
		ImageMarkLogoUtil.positionHeight = positionHeight;
	}

	/***
	 * 图片水印（不旋转）
	 * 
	 * @param iconPath
	 *            水印图片路径
	 * @param srcImgPath
	 *            源图片路径
	 * @param targerPath
	 *            目标图片路径
	 */
	public static void markImageByIcon(String iconPath, String srcImgPath,
			String targerPath) {
		markImageByIcon(iconPath, srcImgPath, targerPath, null);
	}

	/***
	 * 
	 * @param iconPath
	 *            水印图片路径
	 * @param srcImgPath
	 *            源图片路径
	 * @param targerPath
	 *            目标图片路径
	 * @param degree
	 *            旋转角度
	 */
	public static synchronized void markImageByIcon(String iconPath, String srcImgPath,
			String targerPath, Integer degree) {
		OutputStream os = null;
		try {
			Image srcImg = ImageIO.read(new File(srcImgPath));

			// TYPE_INT_RGB has no alpha channel, so any transparent areas of the source end up
			// black in the output.
			BufferedImage buffImg = new BufferedImage(srcImg.getWidth(null),
					srcImg.getHeight(null), BufferedImage.TYPE_INT_RGB);

			Graphics2D g = buffImg.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
					RenderingHints.VALUE_INTERPOLATION_BILINEAR);

			g.drawImage(srcImg.getScaledInstance(srcImg.getWidth(null),
					srcImg.getHeight(null), Image.SCALE_SMOOTH), 0, 0, null);
			if (degree != null) {
				// The rotation is applied after the source has been drawn, so only the icon is
				// turned, about the centre of the image.
				g.rotate(Math.toRadians(degree), (double) buffImg.getWidth()
						/ 2, (double) buffImg.getHeight() / 2);
			}

			ImageIcon imgIcon = new ImageIcon(iconPath);
			Image img = imgIcon.getImage();
			// The buffer is opaque, so SRC_ATOP blends the icon over the source pixels at the
			// stored opacity.
			g.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_ATOP, alpha));
			// Example: a 800x600 source and a 120x40 icon give an offset of (680, 560), so the
			// icon fills the bottom-right corner.
			g.drawImage(img, positionWidth, positionHeight, null);

			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC));
			g.dispose();

			os = new FileOutputStream(targerPath);

			// The output is always JPEG-encoded, whatever extension targerPath has.
			ImageIO.write(buffImg, "JPG", os);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (os != null)
					os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 取得图片的宽度和高度
	 * 
	 * @param imgpath
	 *            图片路径
	 * @param index
	 *            == 1
	 *            ：源图片 == 2 ：水印图片
	 * @return 宽度、高度和文件大小，读取失败时为 null
	 */
	public static Map<String, Long> getImgInfo(String imgpath, int index) {
		// The map holds "w" and "h" in pixels and "s" as the file length in bytes; index only
		// appears in the not-found message.
		Map<String, Long> map = new HashMap<String, Long>(3);
		File imgfile = new File(imgpath);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(imgfile);
			BufferedImage buff = ImageIO.read(fis);
			// ImageIO returns null for an undecodable format, and the method then returns null
			// before filling the map, exactly as on an I/O failure.
			if (buff == null) {
				return null;
			}
			map.put("w", buff.getWidth() * 1L); // 宽度
			map.put("h", buff.getHeight() * 1L); // 高度
			map.put("s", imgfile.length()); // 图片大小
			fis.close();
		} catch (FileNotFoundException e) {
			System.err.println("所给的图片文件" + imgfile.getPath() + "不存在！计算图片尺寸大小信息失败！"
					+ index);
			map = null;
		} catch (IOException e) {
			System.err.println("计算图片" + imgfile.getPath() + "尺寸大小信息失败！");
			map = null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return map;
	}

	/***
	 * 添加水印
	 * 
	 * @param webSiteUrl
	 *            路径
	 * @param imgPath
	 *            源图片的路径（带图片名称）
	 */
	public static synchronized void addImages(String webSiteUrl, String imgPath) {

		String basePath = webSiteUrl + "images/watermark/"; // 水印基路径

		String srcImgPath = webSiteUrl + imgPath;

		Long sw = 0L;
		Long sh = 0L;
		Long iw = 0L;
		Long ih = 0L;
		Map<String, Long> srcMap = getImgInfo(srcImgPath, 1);
		if (srcMap != null) {
			for (Map.Entry<String, Long> entry : srcMap.entrySet()) {
				if (entry.getKey().equals("w")) {
					sw = entry.getValue();
				}
				if (entry.getKey().equals("h")) {
					sh = entry.getValue();
				}
			}
		} else {
			// When the source cannot be read, the width defaults to 600, which picks the largest
			// icon, while sh stays 0 and pushes the icon above the top edge.
			sw = 600L; // 随机设置了一个图，以防源图片抓不到
		}

		// 准备依据源图片大小，设置水印图片路径
		String iconPath = "";
		// The width buckets are upper-inclusive: a width of 450 or exactly 500 selects img400, 501
		// selects img500, and 100 or less selects img50.
		if (sw > 500) {
			iconPath = basePath + ConstWaterMark.getImg500();
		} else if (sw > 400 && sw <= 500) {
			iconPath = basePath + ConstWaterMark.getImg400();
		} else if (sw > 300 && sw <= 400) {
			iconPath = basePath + ConstWaterMark.getImg300();
		} else if (sw > 200 && sw <= 300) {
			iconPath = basePath + ConstWaterMark.getImg200();
		} else if (sw > 100 && sw <= 200) {
			iconPath = basePath + ConstWaterMark.getImg100();
		} else {
			iconPath = basePath + ConstWaterMark.getImg50();
		}

		// 水印图片路径已准备好，下面获取水印图片大小
		Map<String, Long> iconMap = getImgInfo(iconPath, 2);
		// If the icon cannot be read, iw and ih stay 0, so the offset equals the source size and
		// the icon starts at the bottom-right corner, outside the image.
		if (iconMap != null) {
			for (Map.Entry<String, Long> entry : iconMap.entrySet()) {
				if (entry.getKey().equals("w")) {
					iw = entry.getValue();
				}
				if (entry.getKey().equals("h")) {
					ih = entry.getValue();
				}
			}
		}

		// 源图片大小已取得，水印图片大小已取得，下面进行水印图片初始化
		// （alpha,positionWidth,positionHeight,Font,Color）
		setImageMarkOptions(0.3f, (int) (sw - iw), (int) (sh - ih), null, null);

		// 源图片大小已取得，水印图片大小已取得，路径也准备好了，下面进行水印
		// (水印图片路径,源图路径,保存路径)
		markImageByIcon(iconPath, srcImgPath, srcImgPath);

	}

	public static void main(String[] args) {
	}
}
