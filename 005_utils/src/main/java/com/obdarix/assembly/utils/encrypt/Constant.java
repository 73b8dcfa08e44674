/*
 * Reads the mail settings from a classpath properties file once, in the static block that runs
 * when the class is first used, and exposes them through static getters. If the file is missing or
 * unreadable, the exception is printed and the fields stay null, so callers get null rather than
 * an error.
 */
package com.obdarix.assembly.utils.encrypt;

import java.io.InputStream;
import java.util.Properties;

public class Constant {
	private static final String fileName = "config/email.config.properties";
	private static String fromMailAddress;
	private static String mailCount;
	private static String mailPassword;
	private static String mailServer;
	private static int sendmax;
	
	static{
		// A missing resource gives a null stream, so Properties.load throws and the catch below
		// absorbs it.
		try (InputStream in = Constant.class.getClassLoader().getResourceAsStream(fileName)) {
			Properties prop = new Properties();
			prop.load(in);
			fromMailAddress = prop.getProperty("email");
			mailCount = prop.getProperty("account");
			mailPassword = prop.getProperty("passwd");
			mailServer = prop.getProperty("mailserver");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获得系统默认的邮箱
	 * @return
	 */
	public static String getFromMailAddress(){
		return fromMailAddress;
	}
	/**
	 * 获得登陆服务器用的邮箱账号
	 * @return
	 */
	public static String getMailCount() {
		return mailCount;
	}
	/**
	 * 获得登陆服务器用的邮箱密码
	 * @return
	 */
	public static String getMailPassword() {
		return mailPassword;
	}
	/**
	 * 获得邮箱服务器地址
	 * @return
	 */
	public static String getMailServer() {
		return mailServer;
	}
	/**
	 * 获得每次发送的邮件数
	 * @return
	 */
	public static int getSendmax() {
		return sendmax;
	}

	public static void main(String[] args) {
		System.out.println(fromMailAddress);
		System.out.println(mailCount);
		System.out.println(mailPassword);
		System.out.println(mailServer);
	}
}
