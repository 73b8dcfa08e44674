/*
 * Reads and writes rows of the permission table named by EntityPermission.s_tableName. Each SQL
 * string is built here and passed with a parameter array to the executeUpdate, executeSelect and
 * getCountBySql methods inherited from DataHandle. Permission IDs form a tree by prefix: a child's
 * ID starts with its parent's ID plus SinglePermission.ID_SEPARATOR, and an application's
 * permissions start with the application name plus that separator. That is why delete,
 * select(application) and getTotalCount(application) reach a whole subtree with one LIKE pattern.
 * Write methods report success as one or more affected rows, and the list and single-row reads
 * return null instead of an empty result.
 */
package com.obdarix.assembly.commonmodule.permission;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;

/*************************************************************
 * <p>
 * <strong>[数据]单个应用权限结构数据库接口类</strong>
 * </p>
 ************************************************************/
public class DAOAppPermission extends DataHandle
{
	public QueryResolver objectResolver;
	/**
	 * Table name taken from EntityPermission when the DAO is constructed; the hand-built
	 * statements below use it, while add and modify rely on the SQL the entity generates for
	 * itself.
	 */
	private String dbtablename;
	
	public DAOAppPermission()
	{
		dbtablename = EntityPermission.s_tableName;
		objectResolver = new QueryResolver();
	}
	
	/**********************************************************
	 * <p>
	 * 新增数据
	 * </p>
	 * <p>
	 * 以外部传递过来的[模块树型结构数据对象]的主键Id为准，新增[模块树型结构数据表]的一条记录
	 * </p>
	 * @param clsData
	 *            [模块树型结构数据对象]
	 * @return 成功或失败
	 * @throws DAOException
	 **********************************************************/
	public boolean add(EntityPermission clsData) throws DAOException
	{
		// A null entity is rejected here, before getInsertIntoSql is called on it; a null
		// statement from the entity is treated as a build failure and raised as
		// NullPointerException.
		assertNotNull(clsData, "权限的实体对象没有实例化");
		EntitySql temp = clsData.getInsertIntoSql();
		if (temp == null)
			throw new NullPointerException("获取新增数据的sql语句出错了！");
		
		int iN = executeUpdate(temp.getSql(), temp.getParameter());
		// True when the insert affected at least one row.
		return iN > 0;
	}
	
	/**********************************************************
	 * <p>
	 * 修改数据
	 * </p>
	 * <p>
	 * 以外部传递过来的[分类树型结构数据对象]的主键Id为准，修改[分类树型结构数据表]的一条记录
	 * </p>
	 * @param clsData
	 *            [分类树型结构数据对象]
	 * @return 成功或失败
	 * @throws DAOException
	 **********************************************************/
	public boolean modify(EntityPermission clsData) throws DAOException
	{
		assertNotNull(clsData, "分类的实体对象没有实例化");
		
		// Only the where fragment is built here; getUpdateSql receives it with the entity's perId
		// as its one parameter and returns the full statement, so the row updated is the one whose
		// perId equals the entity's own ID, and no match gives false.
		String sql = new StringBuilder("where ").append(EntityPermission.FieldList.perId.getValue()).append("=? ").toString();
		Object[] param = { clsData.getPerId() };
		
		EntitySql temp = clsData.getUpdateSql(sql, param);
		if (temp == null)
			throw new IllegalArgumentException("获取修改数据的sql语句出错了！");
		
		int iN = executeUpdate(temp.getSql(), temp.getParameter());
		return iN > 0;
	}
	
	/**********************************************************
	 * <p>
	 * 修改权限的可用状态
	 * </p>
	 * @param perId 权限ID，不能为空或空白
	 * @param enable 是否可用
	 * @return 成功或失败
	 **********************************************************/
	public boolean modifyEnable(String perId, boolean enable) throws DAOException{
		assertStringValid(perId);
		
		// Updates one column in place for the given perId without loading the entity; the two
		// placeholders take the new value first, then perId.
		String sql = new StringBuilder("update ").append(dbtablename).append(" set ").append(EntityPermission.FieldList.enable.getValue()).append("= ? where ")
				.append(EntityPermission.FieldList.perId.getValue()).append(" = ? ").toString();
		
		// Booleans are stored as 1 for true and 0 for false; modifyIsAction uses the same
		// encoding.
		Object[] param = { enable ? 1 : 0 , perId };
		int iN = executeUpdate(sql, param);
	    
		return iN > 0;
	}
	
	/**********************************************************
	 * <p>
	 * 修改权限是否是一个动作
	 * </p>
	 * @param perId 权限ID，不能为空或空白
	 * @param isAction 是否是一个动作
	 * @return 成功或失败
	 **********************************************************/
	public boolean modifyIsAction(String perId, boolean isAction){
		assertStringValid(perId);
		
		String sql = new StringBuilder("update ").append(dbtablename).append(" set ").append(EntityPermission.FieldList.isAction.getValue()).append("= ? where ")
				.append(EntityPermission.FieldList.perId.getValue()).append(" = ? ").toString();
		
		Object[] param = { isAction ? 1 : 0 , perId };
		int iN = executeUpdate(sql, param);
	    
		return iN > 0;
	}
	
	/**********************************************************
	 * <p>
	 * 修改权限的窗口参数
	 * </p>
	 * @param perId 权限ID，不能为空或空白
	 * @param target 窗口打开参数
	 * @return 成功或失败
	 **********************************************************/
	public boolean modifyTarget(String perId, String target){
		assertStringValid(perId);
		
		String sql = new StringBuilder("update ").append(dbtablename).append(" set ").append(EntityPermission.FieldList.target.getValue()).append("= ? where ")
				.append(EntityPermission.FieldList.perId.getValue()).append(" = ? ").toString();
		
		// Unlike perId, target is bound as given, with no check on its value.
		Object[] param = { target , perId };
		int iN = executeUpdate(sql, param);
	    
		return iN > 0;
	}
	
	/**********************************************************
	 * <p>
	 * 删除数据
	 * </p>
	 * <p>
	 * 删除传递的权限ID及以其加分隔符开头的所有权限记录（含其下级权限）
	 * </p>
	 * @param perId
	 *            权限ID，不能为空或空白
	 * @return 成功或失败
	 * @throws DAOException
	 **********************************************************/
	public boolean delete(String perId) throws DAOException
	{
		assertStringValid(perId);
		StringBuffer sb = new StringBuffer();
		sb.append("delete from ");
		sb.append(dbtablename);
		sb.append(new StringBuilder(" where ").append(EntityPermission.FieldList.perId.getValue()).append(" = ? or ")
				.append(EntityPermission.FieldList.perId.getValue()).append(" like ? ").toString());
		
		// Deleting "A" removes "A" itself and every ID that begins with "A" plus the separator,
		// which takes the whole subtree in one statement.
		Object[] param = { perId, new StringBuilder(perId).append(SinglePermission.ID_SEPARATOR).append("%").toString() };
		// The affected count includes the node and every descendant, so true means at least one
		// matching row was removed.
		int iN = executeUpdate(sb.toString(), param);
		return iN > 0;
	}
	
	/**********************************************************
	 * <p>
	 * 查询所有权限信息
	 * </p>
	 * <p>
	 * 按照showorder字段asc升序排列
	 * </p>
	 * @return 查询到的权限对象List<EntityPermission>
	 **********************************************************/
	public List<EntityPermission> select()
	{
		// No filter is applied, so the permissions of every application come back in one list
		// ordered by showorder ascending.
		String sql = new StringBuilder("select * from ").append(dbtablename).append(" order by ")
				.append(EntityPermission.FieldList.showorder.getValue()).append(" asc ").toString();
	    Object[] param = {};
	    List<EntityPermission> hashData = executeSelect(sql , param , EntityPermission.class);
	    
	    // An empty result is turned into null, so callers must check for null rather than for an
	    // empty list.
	    if (hashData == null || hashData.isEmpty())
	        return null;
	    
	    return hashData;
	}
	
	/**********************************************************
	 * <p>
	 * 根据ID查询权限信息
	 * </p>
	 * @param id 权限ID
	 * @return 查询到的权限对象EntityPermission
	 **********************************************************/
	public EntityPermission selectById(String id)
	{
		String sql = new StringBuilder("select * from ").append(dbtablename).append(" where ").append(EntityPermission.FieldList.perId.getValue())
				.append("=?").toString();
	    Object[] param = { id };
	    List<EntityPermission> hashData = executeSelect(sql , param , EntityPermission.class);
	    
	    if (hashData == null || hashData.isEmpty())
	        return null;
	    
	    // Only the first matching row is returned; an id that matches nothing gives null.
	    return hashData.get(0);
	}
	
	/**********************************************************
	 * <p>
	 * 查询单个应用结构权限树所有权限信息
	 * </p>
	 * <p>
	 * 按照showorder字段asc升序排列
	 * </p>
	 * @param application 应用名，非空或非空白字符串
	 * @return 查询到的权限对象List<EntityPermission>
	 **********************************************************/
	public List<EntityPermission> select(String application)
	{
		String sql = new StringBuilder("select * from ").append(dbtablename).append(" where ").append(EntityPermission.FieldList.perId.getValue()).append(" like ?")
				.append(" order by ").append(EntityPermission.FieldList.showorder.getValue()).append(" asc ").toString();
	    // String.valueOf turns a null application into the text null instead of throwing; for
	    // application app the pattern is app plus ID_SEPARATOR plus %, which matches its
	    // permissions but not a row whose ID is exactly app.
	    Object[] param = { new StringBuilder(String.valueOf(application)).append(SinglePermission.ID_SEPARATOR).append("%").toString() };
	    List<EntityPermission> hashData = executeSelect(sql , param , EntityPermission.class);
	    
	    if (hashData == null || hashData.isEmpty())
	        return null;
	    
	    return hashData;
	}
	
	/**********************************************************
	 * <p>
	 * 获取全部权限数量
	 * </p>
	 * @return 符合查找条件的全部记录数
	 **********************************************************/
	public int getTotalCount() {
		String sql = new StringBuilder("select count(*) from ").append(dbtablename).toString();
		Object[] param = {};
		int iN = getCountBySql(sql, param);
		// A negative count from getCountBySql is reported as 0.
		return iN < 0 ? 0 : iN;
	}
	
	/**********************************************************
	 * <p>
	 * 获取一个应用权限树中权限数量
	 * </p>
	 * @param application 应用名称
	 * @return 符合查找条件的全部记录数
	 **********************************************************/
	public int getTotalCount(String application) {
		String sql = new StringBuilder("select count(*) from ").append(dbtablename).append(" where ").append(EntityPermission.FieldList.perId.getValue())
				.append(" like ? ").toString();
		// Same pattern as select(application), so the count covers exactly the rows that method
		// would list.
		Object[] param = { new StringBuilder(String.valueOf(application)).append(SinglePermission.ID_SEPARATOR).append("%").toString() };
		int iN = getCountBySql(sql, param);
		return iN < 0 ? 0 : iN;
	}
}
