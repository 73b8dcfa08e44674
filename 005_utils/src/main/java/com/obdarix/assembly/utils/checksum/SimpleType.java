/*
 * Tells whether a string consists of digits only. Null and empty strings are handled by
 * VerifyCommon.isNullOrEmpty.
 */
package com.obdarix.assembly.utils.checksum;

/**
 * 简单类型判断
 */
public class SimpleType {

	/**
	 * 判断字符串是否为非负整数(仅由数字组成)
	 * @param str 要判断的字符串
	 * @return true：数字串 false：null、空串或含非数字字符
	 */
	public static boolean isNumeric(String str) {
		if (VerifyCommon.isNullOrEmpty(str))
			return false;
		for (int i = 0; i < str.length(); i++) {
			// Character.isDigit also accepts Unicode digits outside 0-9. A sign or a dot fails, so
			// "-1" and "1.5" both give false.
			if (!Character.isDigit(str.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * 判断字符串str是否空串或null，同 VerifyCommon.isNullOrEmpty
	 */
	public static boolean isNullOrEmpty(String str) {
		return VerifyCommon.isNullOrEmpty(str);
	}
}
