/*
 * Holds three settings read once, in a static block, from the properties resource named by
 * ConnectionUtils.sFileName: database type, comName and mappingPath. The getters return them as
 * loaded. If loading fails, the error is printed and the settings stay null.
 */
package com.obdarix.assembly.basic.database;

import java.util.Properties;

/**
 * 类加载时读取一次数据库配置.
 * 
 */
public class DBConfig {
	// 底层数据库类型,oracle,mysql,mssql等.
	private static String databaseType;
	// 配置中的comName
	private static String COM_NAME;
	// 映射表XML文件目录（mappingPath），空时用类路径下的mapping目录
	private static String mappingPath;
	static {
		try {
			// 读取数据库配置文件
			Properties prop = new Properties();
			// The resource is looked up on ConnectionUtils' class loader; a missing file makes
			// load throw, which the catch below handles.
			prop.load(ConnectionUtils.class.getClassLoader().getResourceAsStream(ConnectionUtils.sFileName));
			COM_NAME = prop.getProperty("comName");
			databaseType = prop.getProperty("databaseType");
			mappingPath = prop.getProperty("mappingPath");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getDatabaseType() {
		return databaseType;
	}

	public static String getCOM_NAME() {
		return COM_NAME;
	}

	public static String getMappingPath() {
		return mappingPath;
	}
}
