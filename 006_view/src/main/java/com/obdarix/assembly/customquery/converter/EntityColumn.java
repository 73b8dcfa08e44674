/*
 * Holds one display column parsed by JsonConvertColumns: the constructor sets all five values
 * once, and there are no setters, only getters.
 */
package com.obdarix.assembly.customquery.converter;

/**
 * 自定义显示列的一列：集合标识、映射id、标题、宽度和对齐方式
 */
public class EntityColumn {
	private String setId;
	private String mappingId;
	private String title;
	/**
	 * The width stays text as read from the column JSON; it is not parsed into a number.
	 */
	private String realWidth;
	private String align;

	public EntityColumn(String setId, String mappingId, String title, String realWidth, String align) {
		this.setId = setId;
		this.mappingId = mappingId;
		this.title = title;
		this.realWidth = realWidth;
		this.align = align;
	}

	public String getSetId() {
		return setId;
	}

	public String getMappingId() {
		return mappingId;
	}

	public String getTitle() {
		return title;
	}

	public String getRealWidth() {
		return realWidth;
	}

	public String getAlign() {
		return align;
	}
}
