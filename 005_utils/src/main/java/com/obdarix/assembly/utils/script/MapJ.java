package com.obdarix.assembly.utils.script;

/**
 * 表达式变量：名称及其取值
 */
public class MapJ {
	private String key;
	private String value;

	public MapJ(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
