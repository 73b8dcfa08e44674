/*
 * Serializable holder for one area record, filled and read through plain getters and setters with
 * no checks. Any code format is left to the callers.
 */
package com.obdarix.assembly.commonmodule.area;

import java.io.Serializable;

/**
 * 区域：ServiceArea 返回与接收的区域数据。编号 ncode 为 6 位，省 PP0000，市 PPCC00，其余为县；
 * 省的父编号 fncode 为 000000。
 */
public class SingleArea implements Serializable {

	/**
	 * Kept at 1 so serialized instances stay readable; a field added later gets its default value
	 * when an older form is read.
	 */
	private static final long serialVersionUID = 1L;

	private String ncode; // 编号
	private String name; // 名称
	private String letter; // 拼音字母缩写
	private String ccode; // 区号
	/**
	 * order1 is an int, so an area whose order was never set reads as 0, not null.
	 */
	private int order1; // 排序
	private String fncode; // 父结点编号

	public String getNcode() {
		return ncode;
	}

	public void setNcode(String ncode) {
		this.ncode = ncode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public String getCcode() {
		return ccode;
	}

	public void setCcode(String ccode) {
		this.ccode = ccode;
	}

	public int getOrder1() {
		return order1;
	}

	public void setOrder1(int order1) {
		this.order1 = order1;
	}

	public String getFncode() {
		return fncode;
	}

	public void setFncode(String fncode) {
		this.fncode = fncode;
	}

	@Override
	public String toString() {
		// All six fields are printed, and null strings appear as "null".
		return "SingleArea [ncode=" + ncode + ", name=" + name + ", letter=" + letter + ", ccode=" + ccode + ", order1=" + order1 + ", fncode=" + fncode + "]";
	}
}
