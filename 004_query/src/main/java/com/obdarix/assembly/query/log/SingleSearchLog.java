/*
 * Service-side counterpart of EntitySearchLog, with the same four fields (log id, search
 * condition, formatted search time and type) but no table name, and plain accessors without
 * validation.
 */
package com.obdarix.assembly.query.log;

public class SingleSearchLog {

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
