/*
 * Pairs SQL text with the values for its ? placeholders in order; the array is stored as given, so
 * later changes the holder makes to it show through.
 */
package com.obdarix.assembly.basic.sqlstring;

/**
 * SQL语句及其参数（按占位符?的顺序）
 */
public class EntitySql {
	private final String sql;
	private final Object[] parameter;

	public EntitySql(String sql, Object[] params) {
		this.sql = sql;
		this.parameter = params;
	}

	public String getSql() {
		return sql;
	}

	public Object[] getParameter() {
		return parameter;
	}
}
