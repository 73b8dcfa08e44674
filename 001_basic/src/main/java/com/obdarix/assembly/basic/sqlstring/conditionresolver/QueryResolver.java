/*
 * Gives ServiceResolver a field lookup from an optional XML mapping table and exposes the
 * where-clause builders it inherits. getFieldByMapping ignores the set id. getWhereSqlByPage
 * builds the same statement as getWhereSql and then passes it to appendLimit, unless DBConfig
 * reports oracle.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.mapping.CollectionMapping;
import com.obdarix.assembly.basic.mapping.POJOMapping;
import com.obdarix.assembly.basic.sqlstring.EntitySql;

/**
 * 单表查询条件解析：把条件集合与排序集合转为 " where ... order by ..." 语句及参数。
 * 无映射表时映射名即字段名；有映射表时按映射表（mapId→dataName）转换，映射表中没有的仍按原名。
 */
public class QueryResolver extends ServiceResolver {
	/**
	 * Stays null with the no-argument constructor, which makes every name its own field.
	 */
	private CollectionMapping mapping;

	public QueryResolver() {
		super();
	}

	/**
	 * @param mappingName  映射表名
	 * @throws InstantiationException 映射表加载失败
	 */
	public QueryResolver(String mappingName) throws InstantiationException {
		super(mappingName);
		// Loaded after the superclass is built, so a missing XML table makes construction fail
		// with InstantiationException.
		mapping = new CollectionMapping(CollectionMapping.MappingSourceEnum.XML, mappingName);
	}

	@Override
	protected String getFieldByMapping(String setid, String mappingid) {
		POJOMapping map = mapping == null ? null : mapping.getValue(mappingid);
		return map == null ? mappingid : map.getDataName();
	}

	public EntitySql getWhereSql(ConditionGroup clsQuery, OrderGroup clsOrder) {
		return getWhereSql(clsQuery, clsOrder, false);
	}

	/**
	 * @param onlyMainTable  只允许主表（有关联表时返回null）
	 */
	public EntitySql getWhereSql(ConditionGroup clsQuery, OrderGroup clsOrder, boolean onlyMainTable) {
		return createwheresql(onlyMainTable, clsQuery, clsOrder);
	}

	public EntitySql getWhereSqlByPage(int page, int pagecount, ConditionGroup clsQuery, OrderGroup clsOrder) {
		return getWhereSqlByPage(page, pagecount, clsQuery, clsOrder, false);
	}

	/**
	 * 分页条件语句，mysql时追加 limit ?,?；oracle由调用方包装rownum分页
	 */
	public EntitySql getWhereSqlByPage(int page, int pagecount, ConditionGroup clsQuery, OrderGroup clsOrder,
			boolean onlyMainTable) {
		EntitySql clsData = getWhereSql(clsQuery, clsOrder, onlyMainTable);
		// The comparison ignores case, so "Oracle" also skips appendLimit.
		if ("oracle".equalsIgnoreCase(DBConfig.getDatabaseType())) {
			return clsData;
		}
		return appendLimit(page, pagecount, clsData);
	}
}
