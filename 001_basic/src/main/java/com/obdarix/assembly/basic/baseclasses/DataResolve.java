package com.obdarix.assembly.basic.baseclasses;

import com.obdarix.assembly.basic.commonmethods.MapConvertEntity;
import com.obdarix.assembly.basic.database.ConnectionUtils;
import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;
import java.util.Map;

/**
 * 数据查询使用的类
 * 
 *
 */
public class DataResolve extends DataHandle{

	/**
	 * 查询的条件转化对象
	 */
	public QueryResolver objectResolver;

	/***
	 * 根据条件查询数据
	 * @param entityData        1.表字段的实体类，用来作为填充数据的接收类
	 * 			                2.不需要查询数据时设置为null，添加判定是防止机制遗漏，避免系统错误。
	 * @param clsQuery	        1.Entity的条件类，由条件语句集合和条件转换接口对象组成
	 * 			                2.不需要条件语句时设置为null， 添加判定是防止机制遗漏，避免系统错误
	 * @param clsOrder          1.OrderInfo对象的集合
	 * 			                2.不需要排序条件语句时为null，添加判定是防止机制遗漏，避免系统内部错误
	 * @return entityData集合对象  错误时返回为空
	 */
	public <T> List<T> selectByCondition(Object entityData, ConditionGroup clsQuery, OrderGroup clsOrder) {
		// objectResolver must be set before this call. A null result from getWhereSql returns null
		// and leaves error unchanged.
		EntitySql clsData = objectResolver.getWhereSql(clsQuery, clsOrder);     //获取条件
		if (clsData == null) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(((EntityBase) entityData).getTableName());
		sql.append(" ");
		// The resolver's text follows the table name directly, so it must start with its own
		// clause keyword or be empty.
		sql.append(clsData.getSql());
		List<Map<String, String>> listSelect = null;
		listSelect = ConnectionUtils.select(sql.toString(), clsData.getParameter());
		if (listSelect == null) {
			// error records only the condition part, not the full select statement.
			this.error = "执行出错，查询数据失败！错误SQL："+ clsData.getSql();
			return null;
		}
		// entityData must be non-null, because its table is queried and its runtime class decides
		// the entity type of the result.
		return MapConvertEntity.mapToEntityByList(listSelect, (Class) entityData.getClass());
	}
	
	/***
	 * 根据条件和页码查询数据
	 * @param page           当前页码
	 * @param pagecount      每页允许记录数
	 * @param entityData     1.表字段的实体类，用来作为填充数据的接收类
	 * 			             2.不需要查询数据时设置为null，添加判定是防止机制遗漏，避免系统错误。
	 * @param clsQuery	     1.Entity的条件类，由条件语句集合和条件转换接口对象组成
	 * 			             2.不需要条件语句时设置为null， 添加判定是防止机制遗漏，避免系统错误
	 * @param clsOrder       1.OrderInfo对象的集合
	 * 			             2.不需要排序条件语句时为null，添加判定是防止机制遗漏，避免系统内部错误
	 * @return entityData集合对象  错误时返回为空
	 */
	public <T> List<T> selectByConditionAndPage(int page, int pagecount, Object entityData, ConditionGroup clsQuery, OrderGroup clsOrder) {
		EntitySql clsData = null;
		clsData = objectResolver.getWhereSqlByPage(page, pagecount, clsQuery, clsOrder);  //根据页码和每页的数量
		if (clsData == null) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(((EntityBase) entityData).getTableName());
		sql.append(" ");
		sql.append(clsData.getSql());
		// Only for oracle, compared case-insensitively, is the row-number wrapper added here.
		// Other database types get no wrapping in this method.
		if ("oracle".equalsIgnoreCase(DBConfig.getDatabaseType())) {  //数据库类型为oracle时，进行oracle分页处理
			sql=getOraclePageSql(page, pagecount, sql);
		}
		List<Map<String, String>> listSelect = null;
		// The wrapper adds no placeholders, so clsData's parameters still line up with the wrapped
		// SQL.
		listSelect = ConnectionUtils.select(sql.toString(), clsData.getParameter());
		if (listSelect == null) {
			error = "执行出错，查询数据失败！错误SQL："+ clsData.getSql();
			return null;
		}
		return MapConvertEntity.mapToEntityByList(listSelect, (Class) entityData.getClass());
	}
}
