package com.obdarix.assembly.utils;

/**
 * 公共函数
 */
public class BaseFun {

	/**
	 * 为地址加上参数连接符：已含"?"时加"&"，否则加"?"
	 * @param url 地址
	 * @return 可直接接参数的地址
	 */
	public static String GetLS(String url) {
		return url + (url.indexOf("?") >= 0 ? "&" : "?");
	}
}
