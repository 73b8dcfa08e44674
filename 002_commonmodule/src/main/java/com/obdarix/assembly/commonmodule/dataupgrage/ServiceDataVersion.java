/*
 * Reads rows from the data version table, which keeps a version number and issue date for each
 * data table name. selectById builds a WHERE clause from a single equality condition on dataname
 * with the shared QueryResolver, then runs it through the inherited executeSelect. select reads
 * the whole table with no parameters. Both return null when executeSelect yields null.
 */
package com.obdarix.assembly.commonmodule.dataupgrage;

import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;

public class ServiceDataVersion extends DataHandle {
	
	private QueryResolver objectResolver = new QueryResolver();
	
	/**
	 * 根据数据表名得到版本管理信息
	 * @param dataname
	 * @return
	 */
	public SingleDataVersion selectById(String dataname) {
		String key = SingleDataVersion.FieldList.dataname.getValue();
		  
		ConditionGroup clsQuery = new ConditionGroup();
		// ""+dataname turns a null argument into the text "null" rather than passing null into the
		// condition.
		clsQuery.addWithAnd(new ConditionNormal(key,""+dataname,ConditionGroup.enumOperator.Equal));
		EntitySql clsData = this.objectResolver.getWhereSql(clsQuery, null, false);
		// If the resolver builds no WHERE clause, no query is run.
		if(clsData == null) 
			return null;
		
		
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(SingleDataVersion.s_tableName);
		sql.append(" ");
		sql.append(clsData.getSql());
		
		List<SingleDataVersion> listSelect = null;
		listSelect = this.executeSelect(sql.toString(), clsData.getParameter(), SingleDataVersion.class);
		
		
		if(listSelect == null) 
			return null;
		
		// Only the first matching row is returned, since one data table name is looked up.
		return  listSelect.get(0);		
		
	}
	/**
	 * 得到所有数据表的版本管理信息
	 * @return
	 */
	public List<SingleDataVersion> select() {
		 
		// Empty array because the statement has no placeholders.
		Object[] param = new Object[] {};
		
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(SingleDataVersion.s_tableName);
		sql.append(" ");
		
		List<SingleDataVersion> listSelect = null;
		listSelect = this.executeSelect(sql.toString(),param, SingleDataVersion.class);
		
		
		if(listSelect == null) 
			return null;
		
		return  listSelect;
		
	}
	
}
