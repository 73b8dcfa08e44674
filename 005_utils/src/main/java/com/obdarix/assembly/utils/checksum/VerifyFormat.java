/*
 * Each check runs a precompiled Pattern with matches, so the whole string must fit the pattern,
 * and null gives false instead of an exception. The overloads with lengths check the bounds first
 * and only then the pattern.
 */
package com.obdarix.assembly.utils.checksum;

import java.util.regex.Pattern;

/**
 * 常用格式校验：登录名、密码、邮箱、手机号、身份证号、IP地址
 */
public class VerifyFormat {

	/** 登录名：字母或数字开头，其后可含字母、数字及 . _ - @ */
	private static final Pattern LOGIN_NAME = Pattern.compile("[A-Za-z0-9][A-Za-z0-9._@-]*");
	/** 密码：字母、数字及 !@#$%^&*_+-= */
	private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9!@#$%^&*_+=-]+");
	/** 邮箱：字母或数字开头的用户名(可含 . _ -)，@，至少两段的域名 */
	private static final Pattern MAIL = Pattern.compile("[A-Za-z0-9][A-Za-z0-9._-]*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
	/** 手机号：11位，号段 130-139、150-153、155-159、170-179、180、185-189 */
	private static final Pattern MOBILE = Pattern.compile("(13[0-9]|15[0-35-9]|17[0-9]|18[05-9])[0-9]{8}");
	/** 身份证号：18位，末位可为 x */
	private static final Pattern ID_CARD = Pattern.compile("[0-9]{17}[0-9xX]");
	/** IP地址的一段：0-255 */
	private static final String IP_PART = "(25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])";
	private static final Pattern IP = Pattern.compile(IP_PART + "(\\." + IP_PART + "){3}");

	private static boolean matches(Pattern pattern, String str) {
		// matches needs the entire string to fit, unlike find, which accepts a match anywhere in
		// it.
		return str != null && pattern.matcher(str).matches();
	}

	/** 长度在 [min,max] 之内，且 min 至少为 1、max 不小于 min */
	private static boolean lengthIn(String str, int min, int max) {
		// Example: lengthIn("abc", 1, 3) is true, while lengthIn("abc", 0, 5) is false because min
		// is below 1.
		return str != null && min >= 1 && max >= min && str.length() >= min && str.length() <= max;
	}

	public static boolean isLegalOfLoginName(String loginName) {
		return matches(LOGIN_NAME, loginName);
	}

	public static boolean isLegalOfLoginName(String loginName, int minLength, int maxLength) {
		// The length test runs first, and because && short-circuits, the pattern is skipped when
		// the length is out of range.
		return lengthIn(loginName, minLength, maxLength) && isLegalOfLoginName(loginName);
	}

	public static boolean isLegalOfPassWord(String passWord) {
		return matches(PASSWORD, passWord);
	}

	public static boolean isLegalOfPassWord(String passWord, int minLength, int maxLength) {
		return lengthIn(passWord, minLength, maxLength) && isLegalOfPassWord(passWord);
	}

	public static boolean isLegalOfMail(String mail) {
		return matches(MAIL, mail);
	}

	public static boolean isLegalOfMobile(String mobile) {
		return matches(MOBILE, mobile);
	}

	public static boolean isLegalOfIdCard(String idCard) {
		return matches(ID_CARD, idCard);
	}

	public static boolean isLegalOfIp(String ip) {
		return matches(IP, ip);
	}
}
