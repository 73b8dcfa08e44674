/*
 * Loads the username, password, sign and url values once from a classpath properties file when the
 * class initialises. It keeps them in static fields that the getters return and the setters
 * overwrite for every later caller.
 */
package com.obdarix.assembly.utils.encrypt;

import java.io.InputStream;
import java.util.Properties;

public class ConstantSms {
	private static final String fileName = "config/sms.config.properties";
	private static String username;
	private static String password;
	private static String sign;
	private static String url;

	static {
		// The resource is looked up through the class loader of Constant rather than this class. A
		// missing file makes load throw, and the catch leaves every field null.
		try (InputStream in = Constant.class.getClassLoader().getResourceAsStream(fileName)) {
			Properties prop = new Properties();
			prop.load(in);
			username = prop.getProperty("username");
			password = prop.getProperty("password");
			sign = prop.getProperty("sign");
			url = prop.getProperty("url");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getUsername() {
		return username;
	}

	public static void setUsername(String username) {
		ConstantSms.username = username;
	}

	public static String getPassword() {
		return password;
	}

	public static void setPassword(String password) {
		ConstantSms.password = password;
	}

	public static String getSign() {
		return sign;
	}

	public static void setSign(String sign) {
		ConstantSms.sign = sign;
	}

	public static String getUrl() {
		return url;
	}

	public static void setUrl(String url) {
		ConstantSms.url = url;
	}

	public static void main(String[] args) {
		System.out.println(username);
		System.out.println(password);
		System.out.println(sign);
		System.out.println(url);
	}
}
