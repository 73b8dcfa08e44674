package com.obdarix.assembly.utils.html;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class PageingTest {

	/** a request for http://localhost:8080/app/list.action */
	private static HttpServletRequest request() {
		// The request is a dynamic proxy that answers only these five getters and returns null for
		// every other call; the Integer 8080 is unboxed for the int getServerPort.
		Map<String, Object> values = Map.of("getScheme", "http", "getServerName", "localhost", "getServerPort", 8080,
				"getContextPath", "/app", "getRequestURI", "/app/list.action");
		return (HttpServletRequest) Proxy.newProxyInstance(PageingTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> values.get(method.getName()));
	}

	@Test
	public void rendersPageLinksWithPreviousAndNext() {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("q", "a b");
		// Parameters are URL-encoded, so q=a b appears as q=a+b, and page comes last, with the
		// page number added after =.
		String url = "http://localhost:8080/app/list.action?q=a+b&page";

		// page 2 of 5 (45 rows, 10 a page): previous, numbers 1..5, next
		String html = Pageing.pageft(request(), 2, 45, 10, "", params);
		assertTrue(html, html.contains("pageSubmitForm('" + url + "=1')\" href='javascript:;' class='prepg'"));
		assertTrue(html.contains("pageSubmitForm('" + url + "=3')\" href='javascript:;' class='nextpg'"));
		assertTrue(html.contains("<font color='#28528E'>5</font>"));
		assertTrue(html.contains("<font class='pagefont'>2</font>"));
		assertTrue(html.contains("当前第：2/5页"));
		assertTrue(html.contains("getElementById(\"from_find\")"));
		// a page past the last one, as after rows were deleted: the last page, and no next page
		String past = Pageing.pageft(request(), 9, 45, 10, "", params);
		assertTrue(past, past.contains("当前第：5/5页"));
		assertFalse(past.contains("下一页"));

		// On page 1 there is no first-page icon pageIco01, and the next link goes to page=2; null
		// parameters leave page as the only query parameter.
		String first = Pageing.getPageArea(request(), 1, 45, 10, "", null);
		assertFalse(first.contains("pageIco01"));
		assertTrue(first.contains("pageSubmitForm('http://localhost:8080/app/list.action?page=2')\" href='javascript:;' ><font class='pageIco02'"));

		String custom = Pageing.CustomQuery(5, 45, 10);
		// CustomQuery takes no request and links through setCustomPage calls; page 5 of 5 links
		// back to 4 and has no next link.
		assertTrue(custom.contains("setCustomPage(4)\" class='prepg'"));
		assertFalse(custom.contains("下一页"));
		// past seven pages: first page, the pages round the current one, last page, then next
		custom = Pageing.CustomQuery(5, 100, 10).replaceAll("<[^>]*>|&nbsp;", "");
		assertTrue(custom, custom.contains("上一页1…34567…10下一页跳转:"));

		// The mobile variant uses plain href links instead of pageSubmitForm calls; page 3 links
		// to 2 and 4 and lists 5 as a page index.
		String mobile = Pageing.pageftForMobile(request(), 3, 45, 10, "", new LinkedHashMap<>());
		String murl = "http://localhost:8080/app/list.action?page";
		assertTrue(mobile, mobile.contains("<a href='" + murl + "=2' class='prepg'"));
		assertTrue(mobile.contains("<a href='" + murl + "=4' class='nextpg'"));
		assertTrue(mobile.contains("<a href='" + murl + "=5' class='pageindex'>5</a>"));
		assertTrue(mobile.contains("<font class='pagefont'>3</font>"));
	}
}
