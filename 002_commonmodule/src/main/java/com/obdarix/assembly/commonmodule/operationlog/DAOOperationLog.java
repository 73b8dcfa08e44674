/*
 * Data access for the operation log table, visible only inside this package. add assigns the next
 * id from DataUtils, builds the INSERT from the entity and returns that id, or 0 when no row was
 * written. The delete, select and count methods turn a ConditionGroup, plus an optional OrderGroup
 * or page, into a WHERE clause with the shared QueryResolver. They append that clause to a
 * statement on the log table and run it with the inherited executeUpdate, executeSelect or
 * getCountBySql.
 */
package com.obdarix.assembly.commonmodule.operationlog;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DataUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;

class DAOOperationLog extends DataHandle{
	private String tablename = EntityOperationLog.s_tableName;
	private QueryResolver myResolver = new QueryResolver();

	public DAOOperationLog() {
	}
	
	/**
	 * 插入一条新的记录
	 * @param enLog
	 * @return 返回新记录的Id编号，失败返回0
	 * @throws NullPointerException，DAOException
	 */
	public int add(EntityOperationLog enLog) throws NullPointerException,DAOException{
		this.assertNotNull(enLog);
		//取最大值
		int iNewId = this.getNewId();
		enLog.setLogId(iNewId);  
		
		EntitySql objSql = enLog.getInsertIntoSql();
		
		//判断是否成功
		int ir = this.executeUpdate(objSql.getSql(), objSql.getParameter());
		// A non-positive affected-row count is reported as 0, though enLog already holds the new
		// id.
		if(ir<=0) {
			return 0;
		}
		
		
		return iNewId;
	}
	/**
	 * 根据条件进行批量删除操作
	 * @param cond
	 * @return
	 * @throws NullPointerException,DAOException
	 */
	public boolean batchDeleteByCondition(ConditionGroup cond) throws NullPointerException,DAOException {
		this.assertNotNull(cond);
		
		EntitySql whereSql = this.myResolver.getWhereSql(cond,null,false);
		if(whereSql==null) 
			return false;
		
		//删除
		String sql = "delete from "+tablename+whereSql.getSql();
		int ir = this.executeUpdate(sql,whereSql.getParameter());
		// Returns false both when no row matched and when executeUpdate reports a non-positive
		// count.
		if(ir<=0) {
			return false;
		}
		
		return true;
	}
	/**
	 * 根据记录的主键,进行删除操作
	 * @param logId
	 * @return 
	 */
	public boolean delete(int logId) throws DAOException{
		String sql = "delete from "+tablename+" where "+
				EntityOperationLog.FieldList.logId.getValue()+
				" = ?";
		
		// logId is bound as a parameter rather than concatenated into the SQL.
		Object[] param = new Object[] {
				logId
		};
		int ir = this.executeUpdate(sql,param);
		if(ir<=0) {
			return false;
		}
		
		return true;
		
	}
	/**
	 * 根据log的Id得到其数据
	 * @param logId
	 * @return
	 */
	public EntityOperationLog getById(int logId) throws DAOException{
		String sql = "select * from " + tablename + " where "+
				EntityOperationLog.FieldList.logId.getValue()+"=?";
		Object[] param = new Object[] {logId};
		
		List<EntityOperationLog> enLog = executeSelect(sql,param,EntityOperationLog.class);
		if(enLog==null) 
			return null;
		
		// Only the first row is returned, as logId identifies one record.
		return enLog.get(0);
	}
	
	
	/**
	 * 根据条件，进行查询操作
	 * @param cond
	 * @param order
	 * @return 返回所有的数据
	 * @throws DAOException
	 */
	public List<EntityOperationLog> selectByCondition(ConditionGroup cond,OrderGroup order) throws DAOException{
		ConditionGroup myCond = cond;
		// A null condition is replaced with one equality condition between "1" and "1", so the
		// resolver still has a group to build a WHERE clause from.
		if (myCond == null)
		{
			myCond = new ConditionGroup();
			myCond.addWithAnd(new ConditionNormal("1", "1", ConditionGroup.enumOperator.Equal));

		}
		// order may be null and is passed straight through to the resolver.
		EntitySql whereSql = this.myResolver.getWhereSql(myCond,order,false);
		if(whereSql == null) 
			return null;
		String sql = "select * from "+tablename+whereSql.getSql();
		
		List<EntityOperationLog> enLog = executeSelect(sql,whereSql.getParameter(),EntityOperationLog.class);
		//结构体数据，返回
		return enLog;
	}

	/**
	 * 根据条件，进行查询操作，返回分頁的结果
	 * @param currentPage 第几页
	 * @param linesOfPage 每页行数
	 * @param cond
	 * @param order
	 * @return
	 * @throws DAOException
	 */
	public List<EntityOperationLog> selectByCondition(int currentPage,int linesOfPage,
			ConditionGroup cond,OrderGroup order) throws DAOException{
		ConditionGroup myCond = cond;
		if (myCond == null)
		{
			myCond = new ConditionGroup();
			myCond.addWithAnd(new ConditionNormal("1", "1", ConditionGroup.enumOperator.Equal));

		}
		// Same flow as the unpaged overload, except the clause comes from getWhereSqlByPage with
		// currentPage and linesOfPage.
		EntitySql whereSql = this.myResolver.getWhereSqlByPage(currentPage, linesOfPage, myCond,order,false);
		if(whereSql == null) 
			return null;
		String sql = "select * from "+tablename+whereSql.getSql();
		
		List<EntityOperationLog> enLog = executeSelect(sql,whereSql.getParameter(),EntityOperationLog.class);
		//结构体数据，返回
		return enLog;
	}


	/**
	 * 取新的id
	 * @return
	 */
	private int getNewId(){
		return DataUtils.createNewIdByNaturalNumber(tablename, EntityOperationLog.FieldList.logId.getValue());
	}

	/**
	 * 根据条件得到记录总数
	 * @param clsQuery
	 * @return
	 */
	public int getTotalCount(ConditionGroup clsQuery) {
		// Unlike the select methods, a null clsQuery is passed to the resolver unchanged.
		EntitySql clsData = this.myResolver.getWhereSql(clsQuery,null, false);
		if(clsData==null)
			return 0;
		
		String sql = "select count(*) from "+tablename+" "+clsData.getSql();
		
		int iN = this.getCountBySql(sql,clsData.getParameter());
		// A negative count and a missing WHERE clause both come back as 0, so callers cannot tell
		// them from an empty result.
		if(iN<0) 
			return 0;
		
		return iN;
	}
	
}
