/*
 * Holds the names and MySQL CREATE statements for two metadata tables: one registering tables that
 * may carry custom fields, and one holding custom attribute definitions. Both table names are
 * built on every call by prefixing DBConfig.getCOM_NAME(), so the DDL and the DAO use whatever
 * prefix is current at call time. MAPPING_NAME is the key DAOAttribute passes to QueryResolver for
 * condition queries.
 */
package com.obdarix.assembly.basic.customattribute;

import com.obdarix.assembly.basic.database.DBConfig;

public class ConstAttribute {
	
	public static final String MAPPING_NAME       = "customfileds_list";//map映射内容是固定的
	public static final String MAPPING_TABLE_NAME = "customtable_list";
	
	public static  String getTableNameByTable(){
		return DBConfig.getCOM_NAME() + "common_customtable";
	}
	
	public static  String getCreateTableSqlByTable(){
		StringBuffer sql = new StringBuffer();
		// The prefixed name is concatenated straight into the DDL, so the prefix must be a valid
		// MySQL identifier fragment.
		sql.append("CREATE TABLE " + getTableNameByTable() +"(");
		sql.append("  tableid varchar(255),");//表编号
		sql.append("  tablename varchar(255),");//表名（中文）
		sql.append("  tableenable int(11),");//是否有效	
		sql.append("  tablevisible tinyint(3),");//是否忽略掉该表档案添加字段
		sql.append("  existkey tinyint(3),");//是否存在key字段
		// tableid is the key, so registering the same table id twice fails with a duplicate-key
		// error.
		sql.append("  PRIMARY KEY (tableid)");
		sql.append(") ENGINE=MyISAM DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;");
		return sql.toString();
	}
	//属性表名称
	public static  String getTableNameByAttribute(){
		return DBConfig.getCOM_NAME() + "common_customfileds";
	}
	/**
	 * These column names must match DAOAttribute's private Attribute enum, which generates its
	 * insert and update column lists; iskey has no entry there, so that DAO neither writes nor
	 * reads it.
	 */
	public static  String getCreateTableSqlByAttribute(){
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE "+ getTableNameByAttribute() + " (");
		sql.append("  id int(10),");//主键
		sql.append("  fieldid varchar(255),");//档案数据库字段名
		sql.append("  tableid varchar(255),");//数据表名称
		sql.append("  mappingid varchar(255),");//Map映射对应的字段名
		sql.append(" aname varchar(255),");//属性名称
		sql.append("  description varchar(255),");//描述
		sql.append(" atype int(11),");//数据类型
		sql.append(" alength varchar(255),");//长度
		sql.append(" control int(11),");//控件
		sql.append(" options varchar(255),");//选项内容
		sql.append(" adefault varchar(255),");//缺省值
		sql.append(" fieldtag tinyint(3),");//字段标示
		sql.append(" aenabled tinyint(3),");//是否启用
		sql.append(" avisibled tinyint(3),");//是否显示
		sql.append(" displayorder tinyint(3),");//显示排序
		sql.append(" required tinyint(3),");//是否必填
		sql.append(" inquery tinyint(3),");//是否查询
		sql.append(" operator varchar(255),");//运算符
		sql.append(" iskey  tinyint(3),");//是否关键字段		
		sql.append(" PRIMARY KEY (id)");
		sql.append(") ENGINE=MyISAM DEFAULT CHARSET=utf8 COLLATE=utf8_unicode_ci;");
		return sql.toString();
	}
}
