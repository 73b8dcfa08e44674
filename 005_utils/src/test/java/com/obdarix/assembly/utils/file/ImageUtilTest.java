/*
 * Checks that an image's size is read from a local path and from file and HTTP URLs, using a 7x3
 * PNG written to a temp file. A missing file, an unparsable address and a resource that is not an
 * image each give null rather than an exception.
 */
package com.obdarix.assembly.utils.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ImageUtilTest {

	@Test
	public void readsImageSizeFromFileAndUrl() throws Exception {
		File png = File.createTempFile("image", ".png");
		png.deleteOnExit();
		ImageIO.write(new BufferedImage(7, 3, BufferedImage.TYPE_INT_RGB), "png", png);

		ImageObject byFile = ImageUtil.getImageByFile(png.getPath());
		assertEquals(7, byFile.getWidth());
		assertEquals(3, byFile.getHeight());
		assertNull(ImageUtil.getImageByFile(png.getPath() + ".missing"));

		// a tiny HTTP server on this machine serves the picture
		byte[] bytes = Files.readAllBytes(png.toPath());
		// Binding to port 0 lets the system pick a free port, which is read back through
		// getAddress to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/pic.png", ex -> {
			// The content length is sent first, then closing the body stream ends the exchange.
			ex.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		try {
			ImageObject byUrl = ImageUtil.getImageByURL("http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png");
			assertEquals(7, byUrl.getWidth());
			assertEquals(3, byUrl.getHeight());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
		assertEquals(3, ImageUtil.getImageByURL(png.toURI().toURL().toString()).getHeight());
		assertNull(ImageUtil.getImageByURL("not a url"));
		// an address of something that is no picture gives no size
		File text = File.createTempFile("image", ".txt");
		text.deleteOnExit();
		Files.writeString(text.toPath(), "no picture");
		assertNull(ImageUtil.getImageByURL(text.toURI().toURL().toString()));
	}
}
