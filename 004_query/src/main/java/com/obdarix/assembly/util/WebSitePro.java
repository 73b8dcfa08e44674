package com.obdarix.assembly.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the full-text search, read once from config/websitepro.config.properties on the
 * class path: the index folder (a relative path lies under the working folder), the HTML put
 * around highlighted words and the length of a highlighted fragment.
 */
public class WebSitePro {
	public static String sFileName = "config/websitepro.config.properties";// 配置文件
	private static String index_url;// 索引存储目录
	private static String html_format_began;// 高亮代码前缀
	private static String html_format_end;// 高亮代码后缀
	private static String max_show;// 最大显示长度

	static {
		Properties prop = new Properties();
		try (InputStream in = WebSitePro.class.getClassLoader().getResourceAsStream(sFileName)) {
			prop.load(in);
			index_url = prop.getProperty("index_url");
			html_format_began = prop.getProperty("html_format_began");
			html_format_end = prop.getProperty("html_format_end");
			max_show = prop.getProperty("max_show");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String get_index_url() {
		return index_url;
	}

	public static String get_html_format_began() {
		return html_format_began;
	}

	public static String get_html_format_end() {
		return html_format_end;
	}

	public static String get_max_show() {
		return max_show;
	}
}
