/*
 * Serializable holder for one search log record, moved between layers through setters that do no
 * checks.
 */
package com.obdarix.assembly.commonmodule.searchlog;

import java.io.Serializable;

/**
 * 搜索日志：一条搜索记录。
 */
public class SingleSearchLog implements Serializable {

	/**
	 * A fixed version number, so serialized records stay compatible while the fields match.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * An int, so a record read without an id shows 0 rather than null.
	 */
	private int logId; // 日志编号
	private String content; // 搜索内容
	private String category; // 搜索栏目类型
	private String searcher; // 搜索人
	/**
	 * searchTime is kept as the text it was given; nothing here parses it.
	 */
	private String searchTime; // 搜索时间
	private String ipAddress; // IP地址

	public int getLogId() {
		return logId;
	}

	public void setLogId(int logId) {
		this.logId = logId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSearcher() {
		return searcher;
	}

	public void setSearcher(String searcher) {
		this.searcher = searcher;
	}

	public String getSearchTime() {
		return searchTime;
	}

	public void setSearchTime(String searchTime) {
		this.searchTime = searchTime;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}
