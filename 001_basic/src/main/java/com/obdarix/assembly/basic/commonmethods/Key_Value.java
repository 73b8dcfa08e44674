/*
 * Holds one string key and one string value; the no-argument constructor leaves both null until
 * the setters fill them.
 */
package com.obdarix.assembly.basic.commonmethods;

/**
 * 键值对，ResolveXMLToAppOrPC按类名识别并输出为key、value两个节点
 */
public class Key_Value {
	private String key;
	private String value;

	public Key_Value() {
	}

	public Key_Value(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
