/*
 * Maps a row of the prefixed searchlog table to an entity. FieldList supplies column names, bare
 * or qualified with the table, and getTableName returns the name shared by the enum and all
 * instances.
 */
package com.obdarix.assembly.commonmodule.searchlog;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * 搜索日志表的一行：搜索内容、栏目类型、搜索人、搜索时间与 IP，logId 取最大值加 1。
 */
public class EntitySearchLog extends EntityBase {

	/**
	 * toString returns the column value, so a constant can be joined into SQL text directly.
	 */
	public enum FieldList {
		logId("logId"),
		content("content"),
		category("category"),
		searcher("searcher"),
		searchTime("searchTime"),
		ipAddress("ipAddress");

		private String value;

		private FieldList(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Qualifies the column with the table, for example "<prefix>searchlog.content" for
		 * content, which keeps column names clear in joins.
		 */
		public String getContainTable() {
			return s_tableName + "." + value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	/**
	 * Built once at class load from the DBConfig prefix; changing the prefix later does not update
	 * it.
	 */
	static String s_tableName = DBConfig.getCOM_NAME() + "searchlog";

	@Override
	protected String getTableName() {
		return s_tableName;
	}

	/**
	 * logId is an int, so an entity whose id was never set has logId 0.
	 */
	private int logId;          // 日志编号
	private String content;     // 搜索内容
	private String category;    // 搜索栏目类型
	private String searcher;    // 搜索人
	private String searchTime;  // 搜索时间
	private String ipAddress;   // IP地址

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
