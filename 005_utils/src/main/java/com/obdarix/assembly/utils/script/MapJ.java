/*
 * Pairs a variable name with its value text by handing both to Key_Value's constructor.
 */
package com.obdarix.assembly.utils.script;

import com.obdarix.assembly.basic.commonmethods.Key_Value;

/**
 * 表达式变量：名称(key)及其取值(value)
 */
public class MapJ extends Key_Value {

	public MapJ(String key, String value) {
		super(key, value);
	}
}
