/*
 * Creates the timer task table in MySQL. execute builds one CREATE TABLE statement from the
 * column-name constants and the prefixed table name, runs it through ConnectionUtils.update with
 * no bind parameters, and turns the returned count into a status string. main just runs it once.
 */
package com.obdarix.assembly.utils.timer;

import com.obdarix.assembly.basic.database.ConnException;
import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.database.DBConfig;

/**
 * Memo: 定时任务表安装管理类
 */
public class InstallTimer {
	/**
	 * Column identifiers are spliced straight into the DDL, so renaming one changes the created
	 * schema; timeid is also the primary key.
	 */
	private static String Time_id_PrimaryKey = "timeid";
	private static String TaskName = "taskname";
	private static String Time_Type = "timetype";
	private static String Start_Date = "startdate";
	private static String End_Date = "enddate";
	private static String Time_Param = "timeparam";
	private static String Operator = "operator";
	private static String Operator_Name = "operatorname";
	private static String Operator_Time = "operatetime";
	private static String Operator_Ip = "operateip";
	
	/**
	 * The table name is DBConfig.getCOM_NAME() followed by timer_tasklist, fixed when the instance
	 * is constructed.
	 */
	private String tableName = DBConfig.getCOM_NAME() + "timer_tasklist";
	
	public String execute() throws ConnException {
		StringBuffer sb = new StringBuffer();
		
		//建表
		sb.append("create table "+tableName+"(");
		
		// timeid is NOT NULL with no auto-increment, so whoever inserts a row must supply the id.
		sb.append(Time_id_PrimaryKey+" int(11) NOT NULL COMMENT '定时任务id' ,");
		sb.append(Time_Type+" int(11) NULL DEFAULT 0 COMMENT '定时类型' ,");
		sb.append(TaskName+" varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NULL DEFAULT '0' COMMENT '任务名' ,");
		sb.append(Start_Date+" varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NULL DEFAULT '0' COMMENT '开始时间,时间戳' ,");
		//结束时间
		sb.append(End_Date+" varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NULL DEFAULT '0' COMMENT '结束时间,时间戳' ,");
		
		//定时参数，xml
		sb.append(Time_Param+" varchar(1000) CHARACTER SET utf8 COLLATE utf8_unicode_ci NULL DEFAULT '' COMMENT '定时参数，xml' ,");
		sb.append(Operator+" int(11) NULL DEFAULT 0 COMMENT '操作人' ,");
		sb.append(Operator_Name+" varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NULL DEFAULT '' COMMENT '操作人姓名' ,");
		sb.append(Operator_Time+" varchar(255) CHARACTER SET utf8 COLLATE utf8_unicode_ci NULL DEFAULT '' COMMENT '操作时间' ,");
		sb.append(Operator_Ip+" char(20) CHARACTER SET utf8 COLLATE utf8_unicode_ci NULL DEFAULT '' COMMENT '最后操作ip' ,");
		sb.append("PRIMARY KEY ("+Time_id_PrimaryKey+")");
		// MySQL table options close the single statement; the SQL has no placeholders, hence the
		// empty parameter array below.
		sb.append(")ENGINE=MyISAM  DEFAULT  CHARACTER  SET=utf8  COLLATE=utf8_unicode_ci  CHECKSUM=0  ROW_FORMAT=DYNAMIC  DELAY_KEY_WRITE=0;");
		
		Object[] param = new Object[] {};
		int iN = ConnectionUtils.update(sb.toString(), param);
		// An update count of 1 or more returns the message below; any count under 1 returns an
		// empty string.
		if(iN >= 1) {
			//失败。
			return "创建表失败，可能表已存在";
		}
		return "";
	}
	
	public static void main(String[] args) throws ConnException {
		InstallTimer si = new InstallTimer();
		si.execute();
	}
}
