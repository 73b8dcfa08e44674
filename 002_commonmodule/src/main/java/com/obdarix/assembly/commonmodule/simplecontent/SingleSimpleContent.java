/*
 * Serializable holder for one titled content record, keyed by contentId and filled through setters
 * with no checks.
 */
package com.obdarix.assembly.commonmodule.simplecontent;

import java.io.Serializable;

/**
 * 简单内容：按内容编号保存的带标题文本，由 ServiceSimpleContent 读出。
 */
public class SingleSimpleContent implements Serializable {

	/**
	 * A fixed version number, so serialized instances stay readable while the fields match.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The content id is a string, so an id given with leading zeros keeps them.
	 */
	private String contentId; // 内容编号
	/**
	 * groupNumber is an Integer, so a record with no group number keeps null instead of 0.
	 */
	private Integer groupNumber; // 分组号
	private String contentTitle; // 标题
	private String content; // 内容
	/**
	 * The create and modify times are plain strings, stored and returned as given with no date
	 * parsing.
	 */
	private String createDate; // 创建时间
	private String creator; // 创建人
	private String modifyDate; // 修改时间
	private String modifier; // 修改人

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public Integer getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(Integer groupNumber) {
		this.groupNumber = groupNumber;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
}
