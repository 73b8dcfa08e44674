/*
 * Runs SQL against the table named by EntitySearchLog.s_tableName. add fills an entity with the
 * next id and the current time, then executes its insert. delete, deleteByCondition and
 * selectByCondition build statements with ? placeholders and append the where and order text that
 * QueryResolver produces. Each write method returns true when its update count is above zero.
 */
package com.obdarix.assembly.commonmodule.searchlog;

import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DataUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.Date;
import java.util.List;

public class DAOSearchLog extends DataHandle{

	QueryResolver g_resolver = new QueryResolver();
	private String tablename = EntitySearchLog.s_tableName;

	public boolean add(String content, String category,String searcher,
			String ip) {  
		EntitySearchLog enSh = new EntitySearchLog();
		// The id comes from DataUtils.createNewIdByNaturalNumber on the logId column and is set
		// before the insert is built.
		enSh.setLogId(getIncreaseNewMemberId());
		// The time is stored as text formatted by the inherited dateFormat.
		enSh.setSearchTime(dateFormat.format(new Date()));
		enSh.setCategory(category);
		enSh.setContent(content);
		enSh.setSearcher(searcher);
		enSh.setIpAddress(ip);
		int iN = executeUpdate(enSh.getInsertIntoSql());
		return iN > 0;
	}
	public boolean delete(int logId){
		String sql = "delete from " + tablename + " where "
				+ EntitySearchLog.FieldList.logId.getValue() + "=?";
		int iN = executeUpdate(sql, new Object[] { logId });
		return iN > 0;
	}
	public boolean deleteByCondition(ConditionGroup cond) {
		String sql = "delete from " + tablename;
		Object[] param = new Object[] {};
		// With a null condition no where clause is added, so every row is deleted.
		if (cond != null) {
			EntitySql enSql = g_resolver.getWhereSql(cond, null, false);
			sql = sql + enSql.getSql();
			param = enSql.getParameter();
		}
		int iN = executeUpdate(sql, param);
		return iN > 0;
	}
	public List<EntitySearchLog> selectByCondition(ConditionGroup cond,
			OrderGroup order) {
		String sql = "select * from " + tablename;
		Object[] param = new Object[] {};
		// Either part alone calls the resolver, so an order with no condition still gets appended.
		// When both are null this is a plain select of all rows with no parameters.
		if (cond != null || order != null) {
			EntitySql enSql = g_resolver.getWhereSql(cond, order, false);
			sql = sql + enSql.getSql();
			param = enSql.getParameter();
		}
		return executeSelect(sql, param, EntitySearchLog.class);
	}
	public int getIncreaseNewMemberId() {
		return DataUtils.createNewIdByNaturalNumber(tablename, EntitySearchLog.FieldList.logId.getValue());
	}
}
