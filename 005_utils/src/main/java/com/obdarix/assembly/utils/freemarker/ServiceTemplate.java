/*
 * Renders FreeMarker templates loaded from the classpath root, either into an HTTP response as
 * UTF-8 HTML or into a .html file in a given directory. Both entry points resolve the template
 * through one shared Configuration. They join templatePath and templateName by plain
 * concatenation, so templatePath needs its trailing slash. IO and template errors are rethrown
 * unchecked with the joined path in the message.
 */
package com.obdarix.assembly.utils.freemarker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

/**
 * FreeMarker模板解析：模板从类路径读取(templatePath 为类路径下的目录，如 "manage/template/")，
 * 结果写入页面响应或文件。
 */
public class ServiceTemplate {

	/**
	 * Every call shares this one Configuration, which FreeMarker uses to cache loaded templates;
	 * the static block sets it up once, before any use.
	 */
	private static final Configuration CONFIG = new Configuration(Configuration.VERSION_2_3_31);
	static {
		CONFIG.setClassForTemplateLoading(ServiceTemplate.class, "/");
		CONFIG.setDefaultEncoding("UTF-8");
	}

	private static Template getTemplate(String templatePath, String templateName) throws IOException {
		return CONFIG.getTemplate(templatePath + templateName);
	}

	/**
	 * 解析模板并输出到页面
	 * @param templatePath 模板目录
	 * @param templateName 模板文件名(可含子目录)
	 * @param data 模板数据
	 * @param resp 页面响应
	 */
	public static void analysisTemplate(String templatePath, String templateName, Map<String, Object> data,
			HttpServletResponse resp) {
		try {
			Template template = getTemplate(templatePath, templateName);
			// The content type is set before getWriter is first called, so the writer encodes in
			// UTF-8.
			resp.setContentType("text/html;charset=UTF-8");
			template.process(data, resp.getWriter());
			resp.getWriter().flush();
		} catch (IOException | TemplateException e) {
			throw new IllegalStateException("模板解析失败: " + templatePath + templateName, e);
		}
	}

	/**
	 * 解析模板并输出到文件：文件在 outDir 下，名称为模板文件名，扩展名改为 .html
	 * @param templatePath 模板目录
	 * @param templateName 模板文件名(可含子目录)
	 * @param outDir 输出目录
	 * @param data 模板数据
	 */
	public static void analysisTemplate(String templatePath, String templateName, String outDir,
			Map<String, Object> data) {
		// Only the last path segment is kept and a trailing .ftl is dropped, so sub/list.ftl
		// becomes list.html, while a.txt becomes a.txt.html.
		String fileName = new File(templateName).getName().replaceFirst("\\.ftl$", "") + ".html";
		File dir = new File(outDir);
		dir.mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), StandardCharsets.UTF_8)) {
			getTemplate(templatePath, templateName).process(data, out);
		} catch (IOException | TemplateException e) {
			throw new IllegalStateException("模板解析失败: " + templatePath + templateName, e);
		}
	}
}
