package com.obdarix.assembly.view.control.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

/** addImages marks an image in place with the logo picked for its width, at the bottom right. */
public class ImageMarkLogoUtilTest {

	@Test
	public void marksTheBottomRightCornerWithTheLogoForTheWidth() throws Exception {
		File root = Files.createTempDirectory("site").toFile();
		WatermarkImages.logos(root);
		// 150 pixels wide takes the logo of imgname100; make it the only one on the disk
		for (String width : new String[] { "50", "200", "300", "400", "500" })
			new File(root, "images/watermark/watermark" + width + ".png").delete();
		File photo = WatermarkImages.image(new File(root, "uploadfiles/a.png"), 150, 80, Color.WHITE);

		ImageMarkLogoUtil.addImages(root.getPath() + File.separator, "uploadfiles/a.png");

		assertEquals("JPEG", ImageIO.getImageReaders(ImageIO.createImageInputStream(photo)).next().getFormatName());
		assertTrue(WatermarkImages.reddish(photo, 145, 75));
		assertFalse(WatermarkImages.reddish(photo, 120, 65));
		assertFalse(WatermarkImages.reddish(photo, 5, 5));

		// an image as wide as the 20x10 logo takes it at the left edge
		WatermarkImages.logos(root);
		File narrow = WatermarkImages.image(new File(root, "uploadfiles/b.png"), 20, 40, Color.WHITE);
		ImageMarkLogoUtil.addImages(root.getPath() + File.separator, "uploadfiles/b.png");
		assertTrue(WatermarkImages.reddish(narrow, 5, 35));
		assertFalse(WatermarkImages.reddish(narrow, 5, 5));
	}
}
