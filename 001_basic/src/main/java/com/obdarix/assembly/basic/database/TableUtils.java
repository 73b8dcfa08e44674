/*
 * Lists the table names of the current database with a "show tables" statement and checks whether
 * a name is among them. Every column value of every row is collected, so the one column per row
 * that show tables returns gives a plain list of names. isExisitTable queries again on each call
 * and matches the name exactly.
 */
package com.obdarix.assembly.basic.database;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class TableUtils {

	/**
	 * 获取当前数据库中的所有的数据表
	 * 
	 * @return 表名组成的 列表
	 */
	public static Collection<String> getTableList() {
		String sql = "show tables;";
		Object[] param = new Object[0];
		Collection<String> list = new ArrayList<String>();
		List<Map<String, String>> listObject = ConnectionUtils.select(sql, param);
		for (int i = 0; i < listObject.size(); i++) {
			Map<String, String> item = listObject.get(i);
			// Values are taken without naming the column, since the label show tables gives
			// depends on the schema name.
			for (String key : item.keySet()) {
				list.add(item.get(key));
			}
		}
		return list;
	}
	public static boolean isExisitTable(String table){
		Collection<String> list=TableUtils.getTableList();
		return list.contains(table);
	}

	public static void main(String[] args) {
		System.out.println(getTableList().toString());
		System.out.println(TableUtils.isExisitTable("lysoft_advert_content"));
	}
}
