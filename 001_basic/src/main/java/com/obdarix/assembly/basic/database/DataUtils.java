/*
 * Generates the next id for a column by reading its current maximum with a SQL max() query through
 * ConnectionUtils.select and adding one. Fixed-prefix ids match the prefix plus one '_' wildcard
 * for each remaining character, so only values of the exact total length count. The prefix is then
 * kept and the incremented suffix is zero-padded. One overload adds a caller-supplied WHERE
 * fragment, and natural-number ids just return max plus one. createDouble builds child codes under
 * a parent code.
 */
package com.obdarix.assembly.basic.database;

import com.obdarix.assembly.basic.appexception.DAOException;

import java.util.List;
import java.util.Map;

public class DataUtils {

	/**
	 * 创建表的固定前缀的新的编号,常用于新的编号，模块编号等
	 * 
	 * @param table 表名
	 * @param fieldid
	 *            需要创建新的编号的字段名字
	 * @param prefix
	 *            新的编号的前缀
	 * @param length
	 *            新的编号的总字符数
	 * @return
	 */
	public static String createNewIdByFixPrefix(String table, String fieldid, String prefix, int length)
			throws DAOException {
		// 获取字段当前的最大编号，其中fieldid为字段名字
		StringBuffer sql = new StringBuffer();
		// The table and field names go into the SQL text; only the LIKE pattern is a bound
		// parameter.
		sql.append("select max(" + fieldid + ") as maxid from ");
		sql.append(table);
		sql.append(" where " + fieldid + " like ?");
		//拼接生产like后边的值，一般用于前几个字符不变的固定格式编号生成
		StringBuffer likeValue = new StringBuffer(prefix);
		// Example: prefix "AB" with length 5 gives the pattern "AB___", which matches only
		// five-character values starting with AB.
		for(int i=1;i<=length-prefix.length();i++){
			likeValue.append("_");
		}
		Object[] param = new Object[] { likeValue.toString() };
		List<Map<String, String>> listSelect = null;
		listSelect = ConnectionUtils.select(sql.toString(), param);
		if (listSelect.size() > 0) {
			String sMaxId = "";
			// Oracle reports unquoted column labels in upper case, so the alias is read as MAXID
			// there.
			if("oracle".equalsIgnoreCase(DBConfig.getDatabaseType())) {
				sMaxId = listSelect.get(0).get("MAXID");
			}else {
				sMaxId= listSelect.get(0).get("maxid");
			}
			StringBuffer sNewId = new StringBuffer();
			// No matching row makes max null, and the first id is the prefix, zeros, then 1: "AB"
			// with length 5 gives "AB001".
			if ("".equals(sMaxId) || sMaxId == null) {
				sNewId.append(prefix);
				for (int i = 1; i <= length - prefix.length() - 1; i++) {
					sNewId.append("0");
				}
				sNewId.append("1");
			} else {
				// Example: max "AB041" gives substring "041", then 41+1=42, and "%03d" turns that
				// into "AB042". From "AB999" the result is "AB1000", one character longer than
				// length.
				int iCount = Integer.parseInt(sMaxId.substring(prefix.length())) + 1;
				sNewId.append(prefix);
				sNewId.append(String.format("%0" + (length - prefix.length()) + "d", iCount));
			}
			return sNewId.toString();
		}
		// Null only when the query returns no rows.
		return null;
	}
	
	/**
	 * 根据whereSql根据条件查询，然后创建表的固定前缀的新的编号,常用于新的编号，模块编号等
	 * 
	 * @param table 表名
	 * @param fieldid
	 *            需要创建新的编号的字段名字
	 * @param prefix
	 *            新的编号的前缀
	 * @param length  新的编号的总字符数
	 * @param whereSql 查询条件
	 * @return
	 */
	public static String createNewIdByFixPrefix(String table,String fieldid, String prefix, int length,String whereSql)
			throws DAOException {
		// 获取字段当前的最大编号，其中fieldid为字段名字
		StringBuffer sql = new StringBuffer();
		sql.append("select max(" + fieldid + ") as maxid from ");
		sql.append(table);
		sql.append(" where " + fieldid + " like ?");
		
		//拼接生产like后边的值，一般用于前几个字符不变的固定格式编号生成
		StringBuffer likeValue = new StringBuffer(prefix);
		for(int i=1;i<=length-prefix.length();i++){
			likeValue.append("_");
		}
		// " and " is added unless whereSql, trimmed, already starts with "and " in any case:
		// "status=1" becomes "... like ? and  status=1". whereSql must not be null.
		if(!whereSql.trim().toLowerCase().startsWith("and ")){
			sql.append(" and ");
		}
		sql.append(" ");
		sql.append(whereSql);
		Object[] param = new Object[] { likeValue.toString() };
		List<Map<String, String>> listSelect = null;
		listSelect = ConnectionUtils.select(sql.toString(), param);
		if (listSelect.size() > 0) {
			// This overload reads only the lower-case "maxid" key.
			String sMaxId = listSelect.get(0).get("maxid");
			StringBuffer sNewId = new StringBuffer();
			if ("".equals(sMaxId) || sMaxId == null) {
				sNewId.append(prefix);
				for (int i = 1; i <= length - prefix.length() - 1; i++) {
					sNewId.append("0");
				}
				sNewId.append("1");
			} else {
				int iCount = Integer.parseInt(sMaxId.substring(prefix.length())) + 1;
				sNewId.append(prefix);
				sNewId.append(String.format("%0" + (length - prefix.length()) + "d", iCount));
			}
			return sNewId.toString();
		}
		return null;
	}

	/**
	 * 创建表的自然增长的编号
	 * 
	 * @param table 表名
	 * @param fieldid
	 *            字段名
	 * @return 新的自然增长的自然数
	 * @throws DAOException
	 */
	public static int createNewIdByNaturalNumber(String table, String fieldid) throws DAOException {
		// 获取字段当前的最大编号，其中fieldid为字段名字
		StringBuffer sql = new StringBuffer();
		sql.append("select max(" + fieldid + ") as maxid from ");
		sql.append(table);
		Object[] param = new Object[0];
		List<Map<String, String>> listSelect = null;
		listSelect = ConnectionUtils.select(sql.toString(), param);
		if (listSelect.size() > 0) {
			String sMaxId = listSelect.get(0).get("maxid");
			if ("".equals(sMaxId) || sMaxId == null) {
				return 1;
			} else {
				// The current maximum must be integer text for parseInt.
				int iCount =Integer.parseInt(sMaxId) + 1;
				return iCount;
			}
		}

		// -1 only when the query returns no rows.
		return -1;
	}

	/**
	 * 以parentId为前缀创建直属下级的编号,不验证编号是否重复，在外层验证合法性
	 * 
	 * @param table 表名
	 * @param fieldid
	 *            需要创建新的编号的字段名字
	 * @param parentId
	 *            新的编号的父节点编号，作为前缀
	 * @param length
	 *            前缀之后新增的字符数
	 * @return
	 */
	public String createDouble(String table, String fieldid, String parentId, int length) {
		// The total length is the parent's length plus length: parent "01" with length 2 searches
		// "01__" and gives "0101" when no child exists yet.
		return createNewIdByFixPrefix(table, fieldid, parentId, parentId.length() + length);
	}

	public static void main(String[] args) {
		// Sample run with an empty parent, which asks for the next two-digit top-level code, "01"
		// on an empty column.
		String table="lysoft_system_unit";
		String fieldid ="unitno";
		String parentId ="";
		int length =2;
		System.out.println(createNewIdByFixPrefix(table,fieldid, parentId, parentId.length() + length));
		
	}
}
