/*
 * Reads and writes object fields by name through reflection. The search covers the object's class
 * and then each superclass up to Object, matching names without regard to case, so column labels
 * such as ID or Name find fields id and name. A write first converts the string into the field's
 * type.
 */
package com.obdarix.assembly.basic.classoperate;

import java.lang.reflect.Field;

/**
 * 通过反射读写对象的属性（含私有属性及父类属性）
 */
public class AssignValueForAttributeUtil {

	/**
	 * 按名称查找属性，不区分大小写，先找本类再找父类
	 */
	private static Field findField(Class<?> cls, String fieldName) {
		// A match in a subclass hides a field of the same name higher up; within one class
		// getDeclaredFields has no fixed order, so two names differing only in case are ambiguous.
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equalsIgnoreCase(fieldName)) {
					return f;
				}
			}
		}
		return null;
	}

	/**
	 * 取得对象属性的值
	 * @param obj          对象
	 * @param fieldName    属性名
	 * @return 属性的原始值，属性不存在时为null
	 */
	public static Object getAttrributeValue(Object obj, String fieldName) {
		Field f = findField(obj.getClass(), fieldName);
		if (f == null) {
			return null;
		}
		try {
			// setAccessible lets private and inherited fields be read; the setter below does the
			// same before writing.
			f.setAccessible(true);
			return f.get(obj);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 按属性类型转换字符串后赋值，属性不存在时忽略
	 * @param obj          对象
	 * @param fieldName    属性名（不区分大小写）
	 * @param value        字符串值，数据库中的布尔值为1/0
	 */
	public static void setAttrributeValue(Object obj, String fieldName, String value) {
		Field f = findField(obj.getClass(), fieldName);
		if (f == null) {
			return;
		}
		Class<?> type = f.getType();
		Object data;
		// String is tested before the blank check, so a String field receives the value as given,
		// including blank or null.
		if (type == String.class) {
			data = value;
		} else if (value == null || value.trim().isEmpty()) {
			// Blank input leaves a primitive field at its current value, since it cannot hold
			// null; a wrapper field is set to null instead.
			if (type.isPrimitive()) {
				return;
			}
			data = null;
		} else if (type == int.class || type == Integer.class) {
			// Text that does not parse, such as "12.5" for an int, throws NumberFormatException to
			// the caller.
			data = Integer.valueOf(value.trim());
		} else if (type == long.class || type == Long.class) {
			data = Long.valueOf(value.trim());
		} else if (type == double.class || type == Double.class) {
			data = Double.valueOf(value.trim());
		} else if (type == float.class || type == Float.class) {
			data = Float.valueOf(value.trim());
		} else if (type == short.class || type == Short.class) {
			data = Short.valueOf(value.trim());
		} else if (type == boolean.class || type == Boolean.class) {
			// "1" or "true" in any case gives true; anything else, such as "0" or "yes", gives
			// false.
			data = "1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim());
		} else {
			// Fields of other types, for example dates, are left unchanged.
			return;
		}
		try {
			f.setAccessible(true);
			f.set(obj, data);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
