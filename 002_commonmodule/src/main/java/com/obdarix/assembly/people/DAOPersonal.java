/*
 * Reads member archive rows. A QueryResolver turns the condition and order groups into SQL text
 * and parameters, the text is added after the select, and DataHandle maps each row to an entity.
 */
package com.obdarix.assembly.people;

import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;

/**
 * 会员档案表的查询。
 */
class DAOPersonal extends DataHandle {

	/**
	 * A resolver is created per DAO instance and used for every query it builds.
	 */
	private QueryResolver objectResolver = new QueryResolver();

	/**
	 * 按条件查询会员，没有数据时返回null
	 */
	public List<EntityPersonalMember> selectByCondition(ConditionGroup cond, OrderGroup order) {
		EntitySql sqlClass = objectResolver.getWhereSql(cond, order, false);
		// The table name comes from the entity's package-visible static field, and the resolver's
		// output follows it as the where and order part.
		String sql = "select * from " + EntityPersonalMember.s_tableName + " " + sqlClass.getSql();
		// The SQL and the parameters from the same resolver call are passed together, so the
		// placeholders and values match in order.
		return executeSelect(sql, sqlClass.getParameter(), EntityPersonalMember.class);
	}
}
