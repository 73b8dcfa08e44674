package com.obdarix.assembly.utils.checksum;

/**
 * Static argument checks that throw unchecked exceptions. Each msg overload replaces the default
 * message entirely.
 */
public class VerifyCommon {
	/**
	 * 判断字符串str是否空串或null
	 *@param str 要判断的字符串
	 *@return true：空串或null false：不为空或null
	 */
	public static boolean isNullOrEmpty(String str) {
		if(str == null)
			return true;
		// Whitespace-only strings count as empty, as in assertStringValid.
		if(str.trim().isEmpty())
			return true;
		return false;
	}
	/**
	 * 检测输入参数param是否大于等于value，不满足抛出异常
	 *@param param 要判断的参数值
	 *@param value 比较的对象值
	 */
	public static void assertNoLessThan(int param, int value) throws
		IllegalArgumentException {
		if (param < value) {
			throw new IllegalArgumentException("参数的值" +
				Integer.toString(param) + " <= " + Integer.toString(value));
		}
	}
	/**
	 * 检测输入参数param是否大于等于value，不满足抛出异常
	 *@param param 要判断的参数值
	 *@param value 比较的对象值
	 *@param msg 错误信息
	 */
	public static void assertNoLessThan(int param, int value, String msg) throws
		IllegalArgumentException {
		if (param < value) {
			throw new IllegalArgumentException(msg);
		}
	}
	/**
	 * 检测输入参数param是否小于等于value，不满足抛出异常
	 *@param param 要判断的参数值
	 *@param value 比较的对象值
	 */
	public static void assertNoCreaterThan(int param, int value) throws
		IllegalArgumentException {
		if (param > value) {
			throw new IllegalArgumentException("参数的值" +
				Integer.toString(param) + " >= " + Integer.toString(value));
		}
	}
	/**
	 * 检测输入参数param是否小于等于value，不满足抛出异常
	 *@param param 要判断的参数值
	 *@param value 比较的对象值
	 *@param msg 错误信息
	 */
	public static void assertNoCreaterThan(int param, int value, String msg) throws
		IllegalArgumentException {
		if (param > value) {
			throw new IllegalArgumentException(msg);
		}
	}
	/**
	 * 检测输入参数param是否等于value，不满足抛出异常
	 *@param param 要判断的参数值
	 *@param value 比较的对象值
	 */
	public static void assertEqual(int param, int value) {
		if (param != value) {
			throw new IllegalArgumentException("参数的值" +
				Integer.toString(param) + " 不等于 " + Integer.toString(value));
		}
	}
	/**
	 * 检测输入参数param是否等于value，不满足抛出异常
	 *@param param 要判断的参数值
	 *@param value 比较的对象值
	 *@param msg 错误信息
	 */
	public static void assertEqual(int param, int value, String msg) {
		if (param != value) {
			throw new IllegalArgumentException(msg);
		}
	}
	/**
	 * 检测指定参数非null，不满足抛出异常
	 *@param obj 要判断的参数值
	 */
	public static void assertNotNull(Object obj) throws
		NullPointerException {
		// A null argument gets NullPointerException rather than IllegalArgumentException, so
		// callers catching one type miss the other.
		if (obj == null) {
			throw new NullPointerException("参数值为null!");
		}
	}
	/**
	 * 检测指定参数非null，不满足抛出异常
	 *@param obj 要判断的参数值
	 *@param msg 错误信息
	 */
	public static void assertNotNull(Object obj, String msg) throws
		NullPointerException {
		if (obj == null) {
			throw new NullPointerException(msg);
		}
	}
	/**
	 * 判断字符串非null且非空串，不满足抛出异常
	 *@param str 要判断的参数值
	 */
	public static void assertStringValid(String str) throws
		NullPointerException, IllegalArgumentException {
		// Null is tested first because trim() on null would throw without this message.
		if (str == null) {
			throw new NullPointerException("参数值为null!");
		}
		// After trim(), a string of only spaces or tabs is rejected here, not accepted as content.
		if (str.trim().isEmpty()) {
			throw new IllegalArgumentException("参数值为空串或仅包含空白字符的字串");
		}
	}
	/**
	 * 判断字符串非null且非空串，不满足抛出异常
	 *@param str 要判断的参数值
	 *@param msg 错误信息
	 */
	public static void assertStringValid(String str, String msg) throws
		NullPointerException, IllegalArgumentException {
		if (str == null) {
			throw new NullPointerException(msg);
		}
		if (str.trim().isEmpty()) {
			throw new IllegalArgumentException(msg);
		}
	}
}
