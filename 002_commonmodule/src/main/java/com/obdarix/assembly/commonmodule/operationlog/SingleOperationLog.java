/*
 * Serializable holder for one operation log entry, set field by field through setters with no
 * checks.
 */
package com.obdarix.assembly.commonmodule.operationlog;

import java.io.Serializable;

/**
 * 操作日志：LogManage 读出的一条日志。
 */
public class SingleOperationLog implements Serializable {

	/**
	 * A fixed version number, so serialized entries stay compatible while the fields match.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * logId is an Integer, so it stays null until set, unlike an int, which would read as 0.
	 */
	private Integer logId; // 日志编号
	private String logType; // 日志类型
	private String summary; // 摘要
	/**
	 * Time and IP are kept as strings exactly as given; nothing here parses or checks them.
	 */
	private String operateTime; // 操作时间
	private String operateIp; // 操作IP
	private String operator; // 操作者ID

	public Integer getLogId() {
		return logId;
	}

	public void setLogId(Integer logId) {
		this.logId = logId;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public String getOperateIp() {
		return operateIp;
	}

	public void setOperateIp(String operateIp) {
		this.operateIp = operateIp;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
