/*
 * Runs the SQL for the photo-group table, keyed by group number: insert, update, delete singly, in
 * batches or by condition, plus select, paged select, count and existence checks. Each statement
 * is built as text with "?" placeholders and a parameter array, then handed to the inherited
 * executeUpdate, executeSelect or getCountBySql. Condition-based methods first turn a
 * ConditionGroup, and an optional OrderGroup, into SQL text and parameters through the shared
 * resolver field. add runs isHasData before inserting, so a group number that already exists
 * yields -1 and the table is not touched.
 */
package com.obdarix.assembly.photoalbum.photoclass;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DataUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;

/**
 * class类：相册分组的记录表DataAccessObject对象
 *
 */
class DAOPhotoClass extends DataHandle {
	
	/**
	 * A single resolver is reused by every condition-based method here to turn condition and order
	 * objects into an EntitySql holding clause text and its parameters.
	 */
	private QueryResolver objectResolver = new QueryResolver();
	
	/**
	 * 构造函数
	 */
	public DAOPhotoClass(){
		
	}
	
	
	/**
	 * 添加一个数据对象
	 * @param cls 数据对象
	 * @exception NullPointerException、DAOException
	 * @return 1-成功；0-失败(请查看异常信息）；-1表示该记录已经存在，不能重复新增
	 */
	public Integer add(EntityPhotoClass cls) throws NullPointerException, DAOException {
		assertNotNull(cls, "实体对象不能为空！");
		//检查该对象是否存在
		if(isHasData(cls.getGroupNo())) {
			return -1;
		}
		
		//执行新增操作
		EntitySql objSql = cls.getInsertIntoSql();
		// The affected row count from executeUpdate is returned unchanged.
		int rows = executeUpdate(objSql);
		return rows;
	}
	
	/**
	 * 修改一个数据对象
	 * @param groupNo 组号
	 * @param cls 实体对象
	 * @exception NullPointerException、DAOException
	 * @return 1-成功；0-失败(请查看异常信息）
	 */
	public Integer modify(int groupNo,EntityPhotoClass cls) throws NullPointerException, DAOException {
		assertNotNull(groupNo, "关键值不能为空");
		assertNotNull(cls, "实体对象不能为空！");
		
		//按组号生成更新条件
		String sql = new StringBuilder(" where ").append(EntityPhotoClass.FieldList.groupNo.getValue()).append(" = ? ").toString();
		Object[] param = {groupNo};
		EntitySql objSql = cls.getUpdateSql(sql, param); 
		int rows =  executeUpdate(objSql.getSql(),objSql.getParameter());
		return rows;
	}
	
	/**
	 * 根据关键值字段，删除分组
	 * @param groupNo 组号
	 * @return 删除的行数
	 * @throws NullPointerException、DAOException
	 */
	public Integer delete(int groupNo) throws NullPointerException, DAOException {
		assertNotNull(groupNo, "关键值不能为空");
		
		// The match is on the exact group number; when no row matches, 0 is returned.
		String delSpaceSql = new StringBuilder("delete from ").append(EntityPhotoClass.s_tableName).append(" where ").append(EntityPhotoClass.FieldList.groupNo.getValue()).append(" = ? ").toString();
		Object[] param = {groupNo};
		int rows = executeUpdate(delSpaceSql, param);
		return rows;
	}
	
	/**
	 * 根据关键值字段集合，删除分组（每批最多50个）
	 * @param groupNo 组号集合
	 * @return 成功删除的个数
	 * @throws NullPointerException、DAOException
	 */
	public Integer batchDelete(int[] groupNo) throws NullPointerException, DAOException {
		int deleted = 0;
		// Ids are deleted in chunks of at most 50, each chunk being one "delete ... in (?,?,...)"
		// statement. For 120 ids the loop runs three times with 50, 50 and 20 placeholders, and
		// deleted is the sum of the three row counts.
		int everytimemax = 50;
		assertNotNull(groupNo, "传值错误,账户编码不能为空！");
		
		StringBuffer sql = new StringBuffer();
		int total = groupNo.length;
		int loopnum = 0;
		int curpos = 0;
		int residue = total;
		
		// An empty array skips the loop and returns 0; curpos advances one step per id, so the
		// loop ends exactly at the array length.
		while(curpos < total) {
			loopnum = everytimemax < residue ? everytimemax : residue;
			residue -= loopnum;
			
			Object[] param = new Object[loopnum];
			sql.append("delete from ");
			sql.append(EntityPhotoClass.s_tableName);
			sql.append(" where ");
			sql.append(EntityPhotoClass.FieldList.groupNo.getValue());
			sql.append(" in (");
			for(int i = 0 ; i < loopnum; i++) {
				// Only the last placeholder omits the trailing comma, so 3 ids give "in (?,?,?)".
				sql.append(i == loopnum-1 ? "?" : "?,");
				param[i] = groupNo[curpos++]; 
			}
			sql.append(")");
			deleted += executeUpdate(sql.toString(),param);
			// The buffer is cleared so that the next chunk starts a fresh statement instead of
			// appending to the previous one.
			sql.setLength(0);
		}
		return deleted;
	}

	/**
	 * 根据条件批量删除分组
	 * @param cond 实体类的查询条件组合
	 * @throws NullPointerException、DAOException 
	 * @return boolean true成功，false失败(请检查异常信息)
	 */
	public boolean batchDeleteByCondition(ConditionGroup cond) throws NullPointerException, DAOException{
		assertNotNull(cond);
		EntitySql whereSql = objectResolver.getWhereSql(cond, null, false);
		// When the resolver yields nothing, false is returned and no delete statement is issued.
		if(whereSql == null ) return false;
		String sql = new StringBuilder().append("delete from ").append(EntityPhotoClass.s_tableName).append(whereSql.getSql()).toString();
		
		int rows = executeUpdate(sql,whereSql.getParameter());
		// true only if at least one row was removed; a condition matching nothing gives false.
		return rows > 0;
	}
	
	/**
	 * 根据组号查询对象实体
	 * @param groupNo 组号
	 * @return 返回实体对象/null
	 */
	public EntityPhotoClass selectById(int groupNo) {
		String key = EntityPhotoClass.FieldList.groupNo.getValue();
		ConditionGroup clsQuery = new ConditionGroup();
		// The group number is passed as a string in an Equal condition, so this lookup takes the
		// same resolver path as general condition queries.
		clsQuery.addWithAnd(new ConditionNormal(key,String.valueOf(groupNo),ConditionGroup.enumOperator.Equal));
		
		EntitySql clsData = objectResolver.getWhereSql(clsQuery, null, false);
		if(clsData == null) return null;
		
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(EntityPhotoClass.s_tableName);
		sql.append(" ");
		sql.append(clsData.getSql());
		
		List<EntityPhotoClass> listSelect = null;
		listSelect = executeSelect(sql.toString(),clsData.getParameter(),EntityPhotoClass.class);
		if(listSelect == null) return null;
		// Only the first row of the result is returned.
		return listSelect.get(0);
	}
	
	/**
	 * 根据条件查询分组集合
	 * @param clsQuery 实体类的查询条件组合
	 * @param clsOrder 排序组
	 * @return 返回分组对象集合/null
	 */
	public  List<EntityPhotoClass> selectByCondition(ConditionGroup clsQuery,OrderGroup clsOrder) {
     	// clsOrder goes to the resolver along with the conditions, so any ordering text arrives
     	// inside the same EntitySql as the where clause.
     	EntitySql clsData = objectResolver.getWhereSql(clsQuery, clsOrder, false);
		
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(EntityPhotoClass.s_tableName);
		sql.append(" ");
		sql.append(clsData.getSql());
		
		return executeSelect(sql.toString(), clsData.getParameter(), EntityPhotoClass.class);
	}
	
	/**
	 * 根据条件,页面显示顺序,进行查询操作
	 * @param page int 页号
	 * @param pagecount int 每页行数
	 * @param clsQuery ConditionGroup 查询条件
	 * @param clsOrder OrderGroup 排序组
	 * @return 查询的列表
	 */
	public List<EntityPhotoClass> selectByConditionAndPage(int page,int pagecount,ConditionGroup clsQuery,OrderGroup clsOrder){
		EntitySql clsData = null;
		// Page number and page size are passed to the resolver, so any paging text comes from the
		// SQL it returns, which is appended after the table name.
		clsData = objectResolver.getWhereSqlByPage(page,pagecount,clsQuery, clsOrder, false);
		if(clsData == null) return null;
		
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(EntityPhotoClass.s_tableName);
		sql.append(" ");
		sql.append(clsData.getSql());
		
		return executeSelect(sql.toString(), clsData.getParameter(), EntityPhotoClass.class);
	}
	
	/**
	 * 根据条件收集,获得总数
	 * @param clsQuery ConditionGroup 查询条件
	 * @return int型，总数
	 */
	public int getTotalCount(ConditionGroup clsQuery) {
		EntitySql temp = objectResolver.getWhereSql(clsQuery, null, false);
		// When the resolver yields nothing, the count is reported as 0 without querying.
		if(temp == null) return 0;
		
		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) count from ");
		sql.append(EntityPhotoClass.s_tableName);
		sql.append(temp.getSql());
		
		return getCountBySql(sql.toString(), temp.getParameter());
	}
	
	/**
	 * 判断对象是否已存在
	 * @param groupNo 组号
	 * @return true-存在；false-不存在
	 */
	public Boolean isHasData(int groupNo) {
		String sql = new StringBuilder("select count(*) from ").append(EntityPhotoClass.s_tableName).append(" where ").append(EntityPhotoClass.FieldList.groupNo.getValue()).append(" = ? ").toString();
		Object[] param = {groupNo};
		// A count above zero means the group number is already taken; add relies on this.
		int count = getCountBySql(sql,param);
		if(count > 0) return true;
		return false;
	}
	
	/**
	 * 根据条件判断分组是否存在
	 * @param clsQuery 实体类的查询条件组合
	 * @return Boolean true-存在；false-不存在
	 */
	public Boolean isHasDataByCondition(ConditionGroup clsQuery) {
     	EntitySql clsData = objectResolver.getWhereSql(clsQuery, null, false);
     	// Returns null rather than false when no clause is produced, so a caller unboxing the
     	// result to boolean gets a NullPointerException.
     	if(clsData == null) return null;
		
		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) from ");
		sql.append(EntityPhotoClass.s_tableName);
		sql.append(" ");
		sql.append(clsData.getSql());
		
		int count = getCountBySql(sql.toString(),clsData.getParameter());
		if(count > 0) return true;
		return false;
	}
	
	/**
	 * 创建新组号
	 * @return int
	 */
	public int getNewId(){
		// DataUtils derives the next group number from this table's groupNo column; the service
		// calls this before add and sets the result on the record.
		return DataUtils.createNewIdByNaturalNumber(EntityPhotoClass.s_tableName,EntityPhotoClass.FieldList.groupNo.getValue());
	}
	
}
