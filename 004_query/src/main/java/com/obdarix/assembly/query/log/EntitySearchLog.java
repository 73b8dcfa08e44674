/*
 * Row object for the search log table. The search service fills it with the escaped condition, a
 * formatted time and type "1", then passes it to DAOSearchLog.insert.
 */
package com.obdarix.assembly.query.log;

import com.obdarix.assembly.basic.database.DBConfig;

public class EntitySearchLog {
	/**
	 * The table name is the configured prefix from DBConfig followed by search_log.
	 */
	public static String s_tableName = DBConfig.getCOM_NAME() + "search_log";
	
	private Integer logid;
	private String codition;
	private String searchTime;
	private String type;
	public Integer getLogid() {
		return logid;
	}
	public void setLogid(Integer logid) {
		this.logid = logid;
	}
	public String getCodition() {
		return codition;
	}
	public void setCodition(String codition) {
		this.codition = codition;
	}
	public String getSearchTime() {
		return searchTime;
	}
	public void setSearchTime(String searchTime) {
		this.searchTime = searchTime;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
	
}
