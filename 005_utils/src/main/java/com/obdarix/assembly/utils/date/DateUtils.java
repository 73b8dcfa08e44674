/*
 * Normalizes a date string that begins year-month-day, with or without a time, into one of two
 * fixed layouts, and returns null when neither layout parses.
 */
package com.obdarix.assembly.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

	/**
	 * 将日期串(如 2014-4-24 或 2014-04-24 10:20:00)格式化
	 * @param date 日期串，年-月-日开头
	 * @param hasTime true：yyyy-MM-dd HH:mm:ss，false：yyyy-MM-dd
	 * @return 格式化后的日期串，无法解析时返回null
	 */
	public static String getFormatedDate(String date, boolean hasTime) {
		if (date == null)
			return null;
		Date parsed;
		try {
			parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date.trim());
		} catch (ParseException e) {
			// Input without a time, such as 2014-4-24, fails the full layout and parses here, so
			// hasTime true then gives 2014-04-24 00:00:00.
			try {
				parsed = new SimpleDateFormat("yyyy-MM-dd").parse(date.trim());
			} catch (ParseException e2) {
				return null;
			}
		}
		return new SimpleDateFormat(hasTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(parsed);
	}
}
