/*
 * Installs the custom-attribute storage by creating two tables, the attribute table and the table
 * of tables. It reads the current table list and stops at the first name that already exists.
 * Otherwise it runs both CREATE statements in order. The error text is returned and also kept in
 * pError, and a null return means the tables were created.
 */
package com.obdarix.assembly.basic.customattribute;

import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.database.TableUtils;

import java.util.Collection;

public class InstallAttribute {
	public InstallAttribute() {

	}

	public String getpError() {
		return this.pError;
	}

	public String pError;

	/**
	 * 执行安装
	 * 创建属性表和表表，任一表已存在则返回错误信息
	 * 
	 * @return null表明成功，否则返回错误信息
	 */
	public String execute() {
		String table="";
		// Cleared on each run so a reused instance does not report an earlier error.
		this.pError = "";
		// step 1 读取当前所有数据表
		Collection<String> list = TableUtils.getTableList();

		// step 2 检查属性表是否存在，存在则返回错误
		 table=ConstAttribute.getTableNameByAttribute();
		if (list.contains(table)) {
			this.pError = "创建表失败，已经存在表"+table+"！";
			return this.pError;
		}
		
		//step 3 检查表表是否存在，存在则返回错误
		table=ConstAttribute.getTableNameByTable();
		if (list.contains(table)) {
			this.pError = "创建表失败，已经存在表"+table+"！";
			return this.pError;
		}
		
		//创建表
		Object[] param = new Object[0];
		// Neither table is created unless both existence checks passed, so the install never
		// leaves just one of the two new tables behind.
		ConnectionUtils.update(ConstAttribute.getCreateTableSqlByAttribute(), param);
		ConnectionUtils.update(ConstAttribute.getCreateTableSqlByTable(), param);
		
		return null;
	}

	public static void main(String[] args) {
		InstallAttribute intall = new InstallAttribute();
		System.out.println(intall.execute());

	}
}
