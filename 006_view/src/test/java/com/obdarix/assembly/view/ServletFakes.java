package com.obdarix.assembly.view;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;

import com.opensymphony.xwork2.ActionContext;

/**
 * Smallest fakes of the servlet request and response for tests: a request to
 * http://localhost:8080/app/... with given parameters or body, and a response that collects what
 * is written.
 */
public class ServletFakes {

	/** A GET request with the given parameters; attributes set on it can be read back. */
	public static HttpServletRequest request(Map<String, String> params) {
		return request(params, null, null);
	}

	/** A POST request with the given body and content type. */
	public static HttpServletRequest request(Map<String, String> params, String contentType, byte[] body) {
		Map<String, Object> attributes = new HashMap<>();
		Map<String, String[]> paramMap = new HashMap<>();
		params.forEach((k, v) -> paramMap.put(k, new String[] { v }));
		ByteArrayInputStream in = new ByteArrayInputStream(body == null ? new byte[0] : body);
		return (HttpServletRequest) Proxy.newProxyInstance(ServletFakes.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getScheme": return "http";
					case "getServerName": return "localhost";
					case "getServerPort": return 8080;
					case "getContextPath": return "/app";
					case "getRequestURI": return "/app/list.action";
					case "getMethod": return body == null ? "GET" : "POST";
					case "getContentType": return contentType;
					case "getContentLength": return body == null ? -1 : body.length;
					case "getCharacterEncoding": return "utf-8";
					case "getParameter": return params.get(args[0]);
					case "getParameterMap": return paramMap;
					case "getAttribute": return attributes.get(args[0]);
					case "setAttribute": attributes.put((String) args[0], args[1]); return null;
					case "getSession": return Proxy.newProxyInstance(ServletFakes.class.getClassLoader(),
							new Class<?>[] { HttpSession.class }, (p, m, a) -> null);
					case "getInputStream": return new ServletInputStream() {
						public int read() { return in.read(); }
						public boolean isFinished() { return in.available() == 0; }
						public boolean isReady() { return true; }
						public void setReadListener(ReadListener l) { }
					};
					default: return null;
					}
				});
	}

	/** A response whose written text ends up in out. */
	public static HttpServletResponse response(StringWriter out) {
		PrintWriter writer = new PrintWriter(out, true);
		return (HttpServletResponse) Proxy.newProxyInstance(ServletFakes.class.getClassLoader(),
				new Class<?>[] { HttpServletResponse.class },
				(proxy, method, args) -> "getWriter".equals(method.getName()) ? writer : null);
	}

	/** Makes request and response the current ones of a Struts action. */
	public static void actionContext(HttpServletRequest request, HttpServletResponse response) {
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		ServletActionContext.setRequest(request);
		ServletActionContext.setResponse(response);
	}
}
