/*
 * Plain bean with one string and one int property, read and written through getters and setters.
 */
package com.obdarix.assembly.utils.string;

/**
 * JsonUtils.main转换示例用的简单对象
 */
public class JsonUtilsBean {
	private String aa;
	private int age;

	public String getAa() {
		return aa;
	}

	public void setAa(String aa) {
		this.aa = aa;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}
}
