/*
 * Drives the running web application over HTTP. get() asserts the status and returns the body,
 * list() builds list.action queries for a module class on page 1 with 10 rows, and upload() posts
 * a hand-built multipart body to upload/upfiles.action. The asserts depend on fixture rows for
 * units, areas and photo albums, and on the web root under target/assembly.
 */
package com.obdarix.assembly.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * The web application over HTTP, as the build's Jetty serves the packaged war against the
 * database reset to schema plus fixtures.
 */
public class WebApplicationIT {
	/**
	 * Paths are appended with no slash in between, so the base address must end in one.
	 */
	private static final String APP = System.getProperty("app.url", "http://localhost:8080/");

	private static String get(String path, int expectedStatus) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(APP + path).openConnection();
		assertEquals(path, expectedStatus, con.getResponseCode());
		// HttpURLConnection throws from getInputStream on error statuses, so for those statuses
		// the body comes from getErrorStream.
		return read(expectedStatus < 400 ? con.getInputStream() : con.getErrorStream());
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		// Decoding as UTF-8 lets the Chinese page text in later asserts compare correctly.
		return out.toString("UTF-8");
	}

	private static String list(String module, String extra) throws IOException {
		// extra is appended as it is, so callers must URL-encode their values, as enc() does.
		return get("list.action?module=com.obdarix.assembly." + module + "&page=1&pagecount=10" + extra, 200);
	}

	private static String enc(String s) throws IOException {
		return URLEncoder.encode(s, "UTF-8");
	}

	@Test
	public void pagedListAnswersJsonFilteredAndSorted() throws IOException {
		// One equality condition, parentUnit = 10, in the JSON form sent as conditionString.
		String cond = "[{\"setid\":\"\",\"mappingid\":\"parentUnit\",\"value\":\"10\",\"operator\":\"=\","
				+ "\"connector\":\"and\",\"type\":\"0\"}]";
		String order = "[{\"setid\":\"\",\"mappingid\":\"displayOrder\",\"order\":\"desc\"}]";
		JSONObject units = JSONObject.fromObject(list("commonmodule.unit.ServiceUnit",
				"&conditionString=" + enc(cond) + "&orderString=" + enc(order)));
		JSONArray rows = units.getJSONArray("datalist");
		// recordCount equals the row count, so the filtered set fits on the first page of 10.
		assertEquals(units.getInt("recordCount"), rows.size());
		assertTrue(rows.size() > 1);
		for (int i = 0; i < rows.size(); i++) {
			assertEquals("10", rows.getJSONObject(i).getString("parentUnit"));
		}
		// The descending displayOrder sort puts unit 1003 first in the fixture data.
		assertEquals("1003", rows.getJSONObject(0).getString("unitNo"));

		// The comma form of cond is field, value, operator; a value that matches nothing gives
		// zero records and an empty list, not an error.
		JSONObject none = JSONObject.fromObject(list("commonmodule.unit.ServiceUnit",
				"&cond=" + enc("parentUnit,nosuch,Equal")));
		assertEquals(0, none.getInt("recordCount"));
		assertEquals(0, none.getJSONArray("datalist").size());

		JSONObject areas = JSONObject.fromObject(list("commonmodule.area.ServiceArea", ""));
		assertTrue(areas.getJSONArray("datalist").size() > 0);

		JSONObject photos = JSONObject.fromObject(list("photoalbum.PhotoAlbum",
				"&cond=" + enc("owner,2010,Equal")));
		// Four fixture albums belong to owner 2010.
		assertEquals(4, photos.getInt("recordCount"));
		assertEquals("2010", photos.getJSONArray("datalist").getJSONObject(0).getString("owner"));
	}

	@Test
	public void pagedListAnswersXmlForTheMobileClient() throws IOException {
		String xml = list("commonmodule.area.ServiceArea", "&resultType=1");
		// resultType=1 makes the answer XML instead of JSON.
		assertTrue(xml, xml.contains("<root><program><currentPage>1</currentPage>"));
		assertTrue(xml, xml.contains("<property>"));
	}

	@Test
	public void pagedListOfAClassThatIsNoModuleGivesTheErrorPage() throws IOException {
		// A class that exists but is no module still answers status 200, with an error page as the
		// body.
		String page = get("list.action?module=java.lang.String", 200);
		assertTrue(page, page.contains("<h1>Error</h1>"));
	}

	private static HttpURLConnection upload(String spath) throws IOException {
		return upload(spath, true, "note.txt");
	}

	private static HttpURLConnection upload(String spath, boolean complete, String fileName) throws IOException {
		String boundary = "----assemblyTest";
		// When complete is false the closing boundary is left off, which leaves the body cut
		// short.
		String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"spath\"\r\n\r\n" + spath + "\r\n"
				+ "--" + boundary + "\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nuploaded over http" + (complete ? "\r\n--" + boundary + "--\r\n" : "");
		HttpURLConnection con = (HttpURLConnection) new URL(APP + "upload/upfiles.action").openConnection();
		con.setDoOutput(true);
		con.setRequestMethod("POST");
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try (OutputStream out = con.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return con;
	}

	@Test
	public void uploadStoresThePostedFileUnderTheWebRootAndAnswersItsPath() throws IOException {
		HttpURLConnection con = upload("/uploadfiles/test");
		assertEquals(200, con.getResponseCode());
		String relative = JSONObject.fromObject(read(con.getInputStream())).getString("relativePath");
		// The relative path is eight digits, a slash, more digits and the original extension.
		assertTrue(relative, relative.matches("\\d{8}/\\d+\\.txt"));
		// The file lands in the spath folder under the war's web root at target/assembly.
		Path stored = Paths.get("target", "assembly", "uploadfiles", "test", relative);
		assertEquals("uploaded over http", new String(Files.readAllBytes(stored), StandardCharsets.UTF_8));

		// a folder the container cannot map is refused, and nothing is written
		assertEquals(400, upload("/../escape").getResponseCode());
		// No file named null may appear in the working directory.
		assertFalse(Files.exists(Paths.get("null")));

		// a body cut off before its closing boundary is refused, not answered as an empty success
		assertEquals(400, upload("/uploadfiles/test", false, "note.txt").getResponseCode());

		// a page the container would run is refused, and nothing is written
		int files = stored.getParent().toFile().list().length;
		assertEquals(400, upload("/uploadfiles/test", true, "note.jsp").getResponseCode());
		assertEquals(files, stored.getParent().toFile().list().length);
	}

	@Test
	public void uploadPageAndSampleListPageAnswerTheirHtml() throws IOException {
		// upload_path and file_count configure the page; the asserts check that it posts to the
		// upload action and has the button placeholder.
		String upload = get("uploadpage.action?upload_path=/uploadfiles/test&file_count=2", 200);
		assertTrue(upload, upload.contains("upload/upfiles.action"));
		assertTrue(upload, upload.contains("spanButtonPlaceHolder"));

		// A sample list page whose HTML is matched piece by piece: the nav title, a search label,
		// a data cell and a row command that opens a popup.
		String table = get("testtable.action", 200);
		assertTrue(table, table.contains("<h1 class=\"tableNav\">用户管理</h1>"));
		assertTrue(table, table.contains("<span>用户名：</span>"));
		assertTrue(table, table.contains("<td style=\"text-align:center\" title=\"\">unit::3</td>"));
		assertTrue(table, table.contains("href=\"javascript:void(0)\" onclick=\"OpenPopDivURL('popDiv','修改信息','760','660','admin/notice_add.jsp?name=2&age=2'"));
		assertTrue(table, table.contains(">清除</a>"));
	}
}
