package com.obdarix.assembly.view.control.web;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Test images: a plain image of one colour, and a red logo per width under a web root. */
public class WatermarkImages {

	public static File image(File file, int width, int height, Color color) throws IOException {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				img.setRGB(x, y, color.getRGB());
		file.getParentFile().mkdirs();
		ImageIO.write(img, "png", file);
		return file;
	}

	/** Red 20x10 logos named as in config/watermark.config.properties. */
	public static void logos(File webRoot) throws IOException {
		for (String width : new String[] { "50", "100", "200", "300", "400", "500" })
			image(new File(webRoot, "images/watermark/watermark" + width + ".png"), 20, 10, Color.RED);
	}

	/** True where the pixel is tinted red. */
	public static boolean reddish(File file, int x, int y) throws IOException {
		Color c = new Color(ImageIO.read(file).getRGB(x, y));
		return c.getRed() > 200 && c.getGreen() < 220 && c.getRed() - c.getGreen() > 40;
	}
}
