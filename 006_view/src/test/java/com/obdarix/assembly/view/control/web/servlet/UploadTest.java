/*
 * Tests the upload servlet and the action that builds the upload page. The servlet test writes a
 * multipart body by hand and passes it through service with fake request and response objects. It
 * reads relativePath from the JSON answer and checks that the file was saved below the posted
 * folder in a folder named for today, with a logo at the bottom right. The page test sets the
 * path, file type and count on the action and checks the script it writes, then checks the empty
 * defaults.
 */
package com.obdarix.assembly.view.control.web.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.junit.Test;

import com.obdarix.assembly.view.ServletFakes;
import com.obdarix.assembly.view.control.web.WatermarkImages;

import net.sf.json.JSONObject;

/** Uploading files and building the upload page. */
public class UploadTest {

	/** A servlet context whose web root is the given folder. */
	private static ServletConfig config(File root) {
		// The context answers only getRealPath, returning the temp root followed by the argument,
		// so /uploadfiles/photo lands inside the temp folder; any other call answers null.
		ServletContext context = (ServletContext) Proxy.newProxyInstance(UploadTest.class.getClassLoader(),
				new Class<?>[] { ServletContext.class },
				(proxy, method, args) -> "getRealPath".equals(method.getName()) ? root.getPath() + args[0] : null);
		// The servlet reaches the context through its config, so this proxy answers only
		// getServletContext.
		return (ServletConfig) Proxy.newProxyInstance(UploadTest.class.getClassLoader(),
				new Class<?>[] { ServletConfig.class },
				(proxy, method, args) -> "getServletContext".equals(method.getName()) ? context : null);
	}

	@Test
	public void servletSavesThePostedFileUnderTheDayAndAnswersItsPath() throws Exception {
		File root = Files.createTempDirectory("site").toFile();
		// The logos must be on disk because the request below asks for a watermark.
		WatermarkImages.logos(root);
		// At 250 pixels wide the image falls in the 201 to 300 logo width band; the file under the
		// root is used only for its bytes.
		byte[] image = Files.readAllBytes(WatermarkImages.image(new File(root, "a.png"), 250, 100, Color.WHITE).toPath());

		// what the upload control posts: the save path as a form field, then the file
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The boundary XyZ must match the one named in the content type passed to service, or the
		// parts cannot be split.
		body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"spath\"\r\n\r\n/uploadfiles/photo\r\n"
				+ "--XyZ\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"a.png\"\r\n"
				+ "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(image);
		body.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
		Map<String, String> query = new HashMap<>();
		// The watermark query parameter asks the servlet to mark the saved image.
		query.put("watermark", "true");

		UploadFileServlet servlet = new UploadFileServlet();
		servlet.init(config(root));
		StringWriter out = new StringWriter();
		servlet.service(ServletFakes.request(query, "multipart/form-data; boundary=XyZ", body.toByteArray()),
				ServletFakes.response(out));

		// The servlet answers with a JSON object whose relativePath is relative to the spath
		// folder.
		String relativePath = JSONObject.fromObject(out.toString()).getString("relativePath");
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The expected path is today's yyyyMMdd folder, then digits, then the uploaded file's .png
		// extension.
		assertTrue(relativePath, relativePath.matches(day + "/\\d+\\.png"));
		File saved = new File(root, "uploadfiles/photo/" + relativePath);
		assertTrue(saved.isFile());
		// marked with the logo for widths 201-300 at the bottom right
		assertTrue(WatermarkImages.reddish(saved, 245, 95));
		// The top left corner must stay white, so only the corner holding the logo is marked.
		assertTrue(!WatermarkImages.reddish(saved, 5, 5));
	}

	@Test
	public void initUploadPageActionBuildsTheUploadPage() {
		ServletFakes.actionContext(ServletFakes.request(new HashMap<>()), null);
		InitUploadPageAction action = new InitUploadPageAction();
		action.setUpload_path("/uploadfiles/news");
		action.setFile_type("*.jpg");
		action.setFile_count("5");
		assertEquals("success", action.execute());
		String html = action.getHtml();
		// The upload URL is the base URL plus manage/upload/upfiles.action, and spath is posted as
		// a parameter.
		assertTrue(html, html.contains("upload_url:  'http://localhost:8080/app/manage/upload/upfiles.action',\npost_params: {spath:'/uploadfiles/news'},"));
		assertTrue(html.contains("file_types : '*.jpg',"));
		assertTrue(html.contains("file_upload_limit :5,"));
		assertTrue(html.contains("onclick='upAllComplete()'"));

		// with no save path the page posts an empty one, which the servlet takes for its default folder,
		// and with no preview folder it shows no preview
		action = new InitUploadPageAction();
		// A fresh action with no setters called still returns success.
		assertEquals("success", action.execute());
		assertTrue(action.getHtml(), action.getHtml().contains("post_params: {spath:''},"));
		assertTrue(action.getHtml().contains("showpath : '',"));
	}
}
