/*
 * Maps one operation log row: id, type, title, summary, operation time as a string, operator IP,
 * operator class and operator. FieldList holds the lower-case column names used to build SQL.
 * s_tableName is the DBConfig prefix plus "operationlog", and the DAO classes in this package
 * share it. The seven-argument constructor fills every field except the id, which it sets to 0 so
 * an adder can assign the real one before inserting.
 */
package com.obdarix.assembly.commonmodule.operationlog;

import com.obdarix.assembly.basic.baseclasses.EntityBase;
import com.obdarix.assembly.basic.database.DBConfig;

/***
 * 操作日志类
 *
 */
public class EntityOperationLog extends EntityBase {

	/**
	 * Constant names are camelCase but the column names are all lower case; use getValue or
	 * toString, not name(), when writing SQL.
	 */
	public enum FieldList{
		logId("logid"),logType("logtype"),logTitle("logtitle"),summary("summary"),operateTime("operatetime"),
	    operateIp("operateip"),operatorClass("operatorclass"),operator("operator");
		private String value;

		private FieldList(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
		/**
		 * Table-qualified column, e.g. the prefix, then "operationlog.logid".
		 */
		public String getContainTable() {
			return(s_tableName +"."+ this.value);
		}
		
		public String toString() {
			return value;
		};
	}
	
	protected String getTableName() {
		return EntityOperationLog.s_tableName;
	}
	/**
	 * Package-private so the DAOs here can read it; computed once at class initialization.
	 */
	static String s_tableName = DBConfig.getCOM_NAME()+"operationlog";


	/**
	 * 缺省构造方法
	 */
	public EntityOperationLog() {
		super();
	}


	/**
	 * 直接导入对应的列值,用于增加数据，注意Id项,是0
	 * @param logType 日志类型
	 * @param logTitle 日志标题
	 * @param summary 日志概述，内容
	 * @param operateTime 操作时间
	 * @param operateIp 操作者的IP
	 * @param operatorClass 操作的层次
	 * @param operator 操作者
	 */
	public EntityOperationLog(String logType,String logTitle, String summary, String operateTime,
			String operateIp, String operatorClass, String operator) {
		super();
		// 0 marks an unsaved record; both DAOOperationLog.add and DAOOperationLogADD.add overwrite
		// it with a new id.
		this.logId = 0;
		this.logType = logType;
		this.logTitle = logTitle;
		this.summary = summary;
		this.operateTime = operateTime;
		this.operateIp = operateIp;
		this.operatorClass = operatorClass;
		this.operator = operator;
	}


	//op log field
	private Integer logId;
	public Integer getLogId() {
		return logId;
	}
	public void setLogId(Integer logId) {
		this.logId = logId;
	}
	
	private String logType;
	public String getLogType() {
		return logType;
	}
	public void setLogType(String logType) {
		this.logType = logType;
	}
	
	
	private String logTitle;
	public String getLogTitle() {
		return logTitle;
	}
	public void setLogTitle(String logTitle) {
		this.logTitle = logTitle;
	}
	
	private String summary;
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	private String operateTime;
	public String getOperateTime() {
		return operateTime;
	}
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
	
	private String  operateIp;
	public String getOperateIp() {
		return operateIp;
	}
	public void setOperateIp(String operateIp) {
		this.operateIp = operateIp;
	}
	
	private String  operatorClass;
	public String getOperatorClass() {
		return operatorClass;
	}
	public void setOperatorClass(String operatorClass) {
		this.operatorClass = operatorClass;
	}
	
	private String operator;
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}


}
