/*
 * Manages role rows in the table named by EntityRole.s_tableName, each identified by the pair of
 * role ID and application name. Role IDs form a tree of fixed two-digit segments: a child's ID is
 * its parent's ID plus two digits from 01 to 99, the format that checkRoleIdFormat tests and
 * getNewChildLimitNo issues. Because of that layout, descendants and direct children are found
 * with LIKE patterns built on the shared SQL_LIKE_ROLEID fragment, while single roles use
 * SQL_EQUAL_ROLEID. Condition-based counts and selects hand their where and order clauses to a
 * QueryResolver, and all statements run through helpers inherited from DataHandle.
 */
package com.obdarix.assembly.commonmodule.permission;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*************************************************************
 * <p>
 * <strong>[角色管理]接口类</strong>
 * </p>
 ************************************************************/
class DAORole extends DataHandle
{
	/**
	 * Turns ConditionGroup and OrderGroup objects into SQL text plus parameters for getTotalCount,
	 * selectByCondition and selectByConditionAndPage.
	 */
	private QueryResolver objectResolver;
	private String tablename = EntityRole.s_tableName;
	
	
	/**
	 * Shared where fragment for one role; its placeholders take the role ID first, then the
	 * application, so every parameter array using it keeps that order.
	 */
	private static String SQL_EQUAL_ROLEID = new StringBuilder(EntityRole.FieldList.roleId.getValue()).append(" =? and ").
			 append(EntityRole.FieldList.application.getValue()).append(" =? ").toString();
	/**
	 * Same layout with LIKE on the role ID, so the first parameter is a pattern; the application
	 * is still matched exactly, keeping each tree inside one application.
	 */
	private static String SQL_LIKE_ROLEID = new StringBuilder(EntityRole.FieldList.roleId.getValue()).append(" like ? and ").
			 append(EntityRole.FieldList.application.getValue()).append(" =? ").toString();

	public DAORole()
	{
		objectResolver = new QueryResolver();
	}

	/*************************************************************
	 * <p>
	 * 添加一个角色记录
	 * </p>
	 * @param role 角色数据对象
	 * @return 添加是否成功
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 * @throws  NullPointerException
	 ************************************************************/
	public boolean add(EntityRole role) throws NullPointerException,DAOException, IllegalArgumentException
	{
	    // Role ID and application are both required because together they identify the row; the
	    // insert statement and its parameters come from the entity itself.
	    assertNotNull(role);
	    assertStringValid(role.getRoleId(),"角色ID不能为空！");
	    assertStringValid(role.getApplication(),"应用名不能为空！");
	    
	    EntitySql objSql = role.getInsertIntoSql();
	    int iN = executeUpdate(objSql.getSql(), objSql.getParameter());
	    	        
	    return iN > 0;
	}
	
	/*************************************************************
	 * <p>
	 * 删除一个角色
	 * </p>
	 * @param application 应用名
	 * @param roleId 角色ID
	 * @return 删除是否成功
	 * @throws DAOException
	 ************************************************************/
	public boolean deleteByRoleId(String application, String roleId)throws DAOException, IllegalArgumentException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		
        // Removes only the exact role; its descendants stay in the table, unlike with
        // deleteContainDescendantByRoleId.
        String delSql = new StringBuilder("delete from  ").append(tablename).append("  where ").append(SQL_EQUAL_ROLEID).toString();
		
        Object[] param = { roleId,application };          
		
        int num = executeUpdate(delSql, param);
        
	    return num >= 1 ;
	}	
	
	/*************************************************************
	 * <p>
	 * 删除一个角色及其后代角色
	 * </p>
	 * @param application 应用名
	 * @param roleId 角色ID
	 * @return 删除是否成功
	 * @throws DAOException
	 ************************************************************/
	public boolean deleteContainDescendantByRoleId(String application, String roleId) throws DAOException, IllegalArgumentException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		
		 String delSql = new StringBuilder("delete from  ").append(tablename).append("  where ").append(SQL_LIKE_ROLEID).toString();
			
	        // With roleId 01 the pattern 01% removes 01 itself and every ID beginning with 01,
	        // such as 0103 and 010302; under the two-digit ID format a sibling like 02 never
	        // shares the prefix, so only that subtree goes.
	        Object[] param = { roleId + "%",application };          
			
	        int num = executeUpdate(delSql, param);
	        
		    return num >= 1 ;
	}	
	
	/*************************************************************
	 * <p>
	 * 删除一个角色下的后代角色
	 * </p>
	 * @param application 应用名
	 * @param roleId 角色ID
	 * @return 删除是否成功
	 * @throws DAOException
	 ************************************************************/
	public boolean deleteDescendantByRoleId(String application, String roleId)throws DAOException, IllegalArgumentException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		
		 String delSql = new StringBuilder("delete from  ").append(tablename).append("  where ").append(SQL_LIKE_ROLEID).toString();
			
	         // Each _ matches exactly one character, so 01__% needs at least two more characters
	         // after 01: it removes 0103 and 010302 but keeps 01 itself.
	         Object[] param = { roleId + "__%",application};          
			
	        int num = executeUpdate(delSql, param);
	        
		    return num >= 1 ;
	}

	/*************************************************************
	 * <p>
	 * 获得一个角色下的，根据条件查询到的子角色数量
	 * </p>
	 * @param application 应用名,非空或非空白字符串。
	 * @param roleId 角色ID
	 * @param grandson 为true表示计算全部后代，为false表示只计算直接子角色
	 * @return 该角色下的角色数量
	 * @throws NullPointerException
	 * @throws DAOException
	 ************************************************************/
	public int getChildrenCount(String application,String roleId, boolean grandson) throws DAOException, NullPointerException, IllegalArgumentException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		
        String sql = new StringBuilder("select count(*) from ").append(tablename).append(" where ").toString();        
		sql += SQL_LIKE_ROLEID;

		// For roleId 01, grandson false gives 01__, exactly two more characters, matching direct
		// children like 0105 only; grandson true gives 01_%, at least one more character, matching
		// every descendant such as 0105 and 010502.
		String spar = new StringBuilder(roleId).append(grandson ? "_%" : "__").toString();
		Object[] param = { spar,application };
       
        // The count is returned as getCountBySql gives it.
        int iN = getCountBySql(sql, param);

		return iN;
	}
	
	/*************************************************************
	 * <p>
	 * 获得指定角色的名称
	 * </p>
	 * @param roleId 角色ID
	 * @param application 应用名,非空或非空白字符串。 
	 * @return 角色名称
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 * @throws NullPointerException
	 ************************************************************/
	public String getNameByRoleId(String application, String roleId) throws DAOException, IllegalArgumentException, NullPointerException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		
		Object[] param = { roleId, application };
		// The column name rolename is written literally here rather than taken from
		// EntityRole.FieldList; the value comes back as a string through getSelectValue.
		return getSelectValue(new StringBuilder("select rolename from ").append(tablename).append(" where ").append(SQL_EQUAL_ROLEID).toString(), param);
	}
	
	/*************************************************************
	 * <p>
	 * 获得一个角色的下一个子角色编号
	 * </p>
	 * @param application 应用名,非空或非空白字符串。
	 * @param roleId 角色ID
	 * @return 返回新编号,如无法插入下一层记录为null
	 ************************************************************/
	public String getNewChildLimitNo(String application,String roleId)
	{
		// Only the application is required; a null or empty roleId is treated as the root, so the
		// method then numbers top-level roles.
		assertStringValid(application,"应用名不能为空！");
		
		String newNo = null;
		String getMaxNumSql = new StringBuilder("select max(").append(EntityRole.FieldList.roleId.getValue()).append(
				") max  from ").append(tablename).append(" where ").append(SQL_LIKE_ROLEID).toString();
		
		if(isNullOrEmpty(roleId)){
			roleId = "";
		}
		// roleId plus __ matches only direct children, which are exactly two characters longer;
		// with an empty roleId it matches the two-character top-level IDs.
		Object[] param = { roleId + "__",application };
		
		// All direct children have the same length and hold digits only, so the string maximum
		// from max() is also the numeric maximum.
		String sMax = getSelectValue(getMaxNumSql,param);
		
		if(sMax == null || sMax.isEmpty()){//无子记录，生成默认值
			// With no children the first child number is 01, for example 0301 under 03, or 01 at
			// the top level.
			newNo = new StringBuilder(roleId).append("01").toString();//获取下级编号
		}else{//有子记录，进一顺号
			// The last two characters are the child's own segment; a non-digit tail makes
			// Integer.parseInt throw NumberFormatException.
			int iN =  Integer.parseInt((sMax.substring(sMax.length() - 2)));//获取最大尾号
			// Each level holds at most 99 children, so after 99 no number is left and null is
			// returned.
			if(iN >= 99){//编号已用完
				return null;
			}
			// For a maximum of 0307 the tail 07 becomes 8, formatted back to 08, giving 0308;
			// numbers below the maximum that were freed by deletes are not reused.
			newNo = new StringBuilder(sMax.substring(0,sMax.length() - 2)).append(String.format("%02d", iN + 1)).toString();
		}
		return newNo;
	}	
	
	/*************************************************************
	 * <p>
	 * 获得指定角色的详细信息
	 * </p>	 
	 * @param roleId 角色ID
	 * @param application 应用名,非空或非空白字符串。
	 * @return 角色实体对象
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 ************************************************************/
	public EntityRole getRoleById(String application, String roleId) throws DAOException, IllegalArgumentException, DAOException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		
		String sql = new StringBuilder("select * from  ").append(tablename).append("  where ").append(SQL_EQUAL_ROLEID).toString();

		Object[] param = { roleId, application };
		List<EntityRole> listMap = executeSelect(sql, param, EntityRole.class);
		
		// A missing role gives null; if several rows matched, only the first is used.
		if(listMap == null || listMap.isEmpty())return null;
		return listMap.get(0);
	}
	
    /*************************************************************
	 * <p>
	 * 根据指定条件查询的数量
	 * </p>	 
	 * @param clsQuery 条件对象
	 * @return 查询到的数量
	 * @throws DAOException
	 ************************************************************/
	public int getTotalCount(ConditionGroup clsQuery) throws DAOException
	{
		String sql = null;
		Object[] param = {};
		// A null condition counts every row in the table; otherwise the resolver's clause and
		// parameters are appended after the table name.
		if(clsQuery == null)
		{
			sql = new StringBuilder("select count(*) from ").append(tablename).toString();
		}
		else
		{
			EntitySql clsData = objectResolver.getWhereSql(clsQuery,null,false);
			
			// If the resolver cannot build a clause, the count is reported as 0 without querying.
			if(clsData == null)return 0;
			sql = new StringBuilder("select count(*) from ").append(tablename).append(" ").append(clsData.getSql()).toString();
			param = clsData.getParameter();
		}
		
		int iN = getCountBySql(sql, param);
		
		// A negative count is reported as 0.
		if(iN < 0)return 0;
		return iN;
	}

	/*************************************************************
	 * <p>
	 * 判断一个角色下，是否有子角色
	 * </p>
	 * @param roleId 角色ID
	 * @param application 应用名,非空或非空白字符串。
	 * @return 是否有子角色
	 * @throws DAOException
	 * @throws  NullPointerException
	 * @throws IllegalArgumentException
	 ************************************************************/
	public boolean hasChildren(String application,String roleId) throws DAOException, NullPointerException, IllegalArgumentException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		
		String sql = new StringBuilder("select count(*) from ").append(tablename).append(" where ").append(SQL_LIKE_ROLEID).toString();
		// roleId plus _% needs at least one more character, so any descendant counts, not just
		// direct children; the role itself does not.
		Object[] param = { roleId + "_%", application };
        
        int iN = getCountBySql(sql, param);

		return iN >= 1;
	}
	
	/*************************************************************
	 * <p>
	 * 判断是否存在该角色ID的记录
	 * </p>
	 * @param roleId 角色ID
	 * @param application 应用名,非空或非空白字符串。
	 * @return 角色是否存在
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 * @throws  NullPointerException
	 ************************************************************/
	public boolean isExist(String application,String roleId) throws DAOException, IllegalArgumentException,NullPointerException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		
		// Existence is tested by count, so duplicate rows for the same key would still give true.
		String sql = new StringBuilder(" select count(*) from ").append(tablename).append(" where ").append(SQL_EQUAL_ROLEID).toString();
		Object[] param = { roleId, application };
		
        int iN = getCountBySql(sql, param);
		
		return iN >= 1;
	}
	
	/*************************************************************
	 * <p>
	 * 判断当前应用下是否存在该角色名称
	 * </p>
	 * @param application 应用名,非空或非空白字符串。
	 * @param roleName 角色名称，非空或非空白字符串
	 * @return 角色是否存在
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 * @throws  NullPointerException
	 ************************************************************/
	public boolean isExistName(String application, String roleName) throws DAOException, IllegalArgumentException,NullPointerException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleName,"角色名不能为空！");
		
		// Name uniqueness is checked only inside one application; the same name may exist in
		// another.
		String sql = new StringBuilder(" select count(*) from ").append(tablename).append(" where ").append(EntityRole.FieldList.roleName.getValue())
				.append("=? and ").append(EntityRole.FieldList.application.getValue()).append("=? ").toString();
		Object[] param = { roleName, application };
		
        int iN = getCountBySql(sql, param);
		
		return iN >= 1;
	}
	
	/*************************************************************
	 * <p>
	 * 判断当前应用下,roleid以外的所有角色名称中是否存在传递的角色名称
	 * </p>
	 * @param roleName 角色名称
	 * @param application 应用名,非空或非空白字符串。
	 * @param roleId 排除的角色ID
	 * @return 角色是否存在
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 * @throws  NullPointerException
	 ************************************************************/
	public boolean isExistNameWithoutId(String roleName,String application,String roleId)
			throws DAOException, IllegalArgumentException, NullPointerException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleName,"角色名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		
		// The <> test on roleId leaves out the role being edited, so keeping a role's current name
		// is not reported as a clash; parameters follow the placeholders: roleId, application,
		// roleName.
		String sql = new StringBuilder("select count(*) from ").append(tablename).append(" where ").append(EntityRole.FieldList.roleId.getValue())
				.append(" <> ? and ").append(EntityRole.FieldList.application.getValue()).append("=? and ").append(EntityRole.FieldList.roleName.getValue()).append(" = ?").toString();
		
		Object[] param = { roleId, application, roleName };
		
        return isExistBySql(sql, param);
	}

	/*************************************************************
	 * <p>
	 * 修改角色
	 * </p>
	 * @param role 角色数据对象
	 * @param application 应用名,非空或非空白字符串。
	 * @param roleId 角色ID
	 * @return 修改是否成功
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 * @throws  NullPointerException
	 ************************************************************/
	public boolean modify(EntityRole role,String application,String roleId) throws NullPointerException, DAOException, IllegalArgumentException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		assertNotNull(role,"角色对象不能为空！");
		// The row is located by the roleId and application arguments, not by the values held in
		// role, and the entity builds the full update around this where clause.
		EntitySql objSql = role.getUpdateSql(new StringBuilder(" where ").append(SQL_EQUAL_ROLEID).toString(), new Object[]{roleId, application});
		int num = executeUpdate(objSql.getSql(), objSql.getParameter());
		return num >= 1;
	}
	
	/*************************************************************
	 * <p>
	 * 修改角色类型
	 * </p>
	 * @param roleType 类型
	 * @param roleId 角色ID
	 * @param application 应用名,非空或非空白字符串
	 * @return 是否成功
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 * @throws DAOException 
	 ************************************************************/
	public boolean modifyType(String roleType, String application, String roleId) throws NullPointerException, IllegalArgumentException, DAOException
	{ 
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		assertStringValid(roleType,"角色类型不能为空！");
		
		StringBuffer sbSql = new StringBuffer();
		sbSql.append(new StringBuilder("update ").append(tablename).append(" set ").append(EntityRole.FieldList.roleType.getValue()).append("=? where ").append(SQL_EQUAL_ROLEID).toString());
		// Parameter order follows the statement: the new type for the set placeholder, then roleId
		// and application for SQL_EQUAL_ROLEID.
		Object[] param = { roleType, roleId, application };

		int num = executeUpdate(new StringBuilder().append(sbSql).toString(), param);
		return num >= 1;
	}
	
	/*************************************************************
	 * <p>
	 * 设置角色是否可用状态
	 * </p>
	 * @param enable 可用状态(true可用/false不可用)
	 * @param roleId 角色ID
	 * @param application 应用名,非空或非空白字符串
	 * @return 是否成功
	 * @throws IllegalArgumentException
	 * @throws DAOException 
	 ************************************************************/
	public boolean setEnable(boolean enable, String application, String roleId) throws DAOException, IllegalArgumentException
	{
		assertStringValid(application,"应用名不能为空！");
		assertStringValid(roleId,"角色ID不能为空！");
		
		StringBuffer sbSql = new StringBuffer();
		sbSql.append(new StringBuilder("update ").append(tablename).append(" set ").append(EntityRole.FieldList.enable.getValue()).append("=? where ").append(SQL_EQUAL_ROLEID).toString());

		// enable is bound as a Boolean object, whereas DAOAppPermission binds such flags as 1 or
		// 0.
		Object[] param = { enable, roleId, application };
		int num = executeUpdate(new StringBuilder().append(sbSql).toString(), param);

		return num >= 1;
	}
	
	/*************************************************************
	 * <p>
	 * 按条件查询角色记录
	 * </p>
	 * @param clsQuery 条件对象
	 * @param clsOrder 排序对象
	 * @return 记录List<EntityRole>集合
	 * @throws DAOException
	 * @throws  NullPointerException
	 ************************************************************/
	public List<EntityRole> selectByCondition(ConditionGroup clsQuery, OrderGroup clsOrder)throws DAOException, NullPointerException
	{
		// Both the where and order clauses come from the resolver; if it returns null, null is
		// returned without querying.
		EntitySql clsData = objectResolver.getWhereSql(clsQuery,clsOrder,false);
		
		if(clsData == null)return null;
	
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(tablename);
		sql.append(" ");
		sql.append(clsData.getSql());
		
		List<EntityRole> listSelect= null;
		listSelect = executeSelect(sql.toString(), clsData.getParameter(), EntityRole.class);
	
		if(listSelect == null)return null;

		return listSelect;
	}

	/*********************************************************************
	 * <p>
	 * 通过条件分页查询数据对所有字段
	 * </p>
	 * @param page 页码
	 * @param pagecount 每页大小
	 * @param clsQuery 条件查询语句
	 * @param clsOrder 排序语句
	 * @return 返回各对象集合
	 * @throws DAOException
	 *********************************************************************/
	public List<EntityRole> selectByConditionAndPage(int page, int pagecount,ConditionGroup clsQuery, OrderGroup clsOrder)
			throws DAOException, NullPointerException 
	{
		// page and pagecount are checked against 0 by assertNoLessThan before the resolver builds
		// the paged clause.
		assertNoLessThan(page, 0,"页码必须为大于零的整数!");
		assertNoLessThan(pagecount, 0,"每页数量必须为大于零的整数!");
		
		EntitySql clsData = null;
		clsData = objectResolver.getWhereSqlByPage(page,pagecount,clsQuery, clsOrder, false);

		if (clsData == null)
			return null;

		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(tablename);

		sql.append(" ");
		sql.append(clsData.getSql());

		// For an Oracle database, matched case-insensitively, the statement is rewritten by
		// getOraclePageSql with the same page and pagecount; for other database types the
		// resolver's SQL is run as built.
		if ("oracle".equalsIgnoreCase(DBConfig.getDatabaseType())){
			sql = getOraclePageSql(page, pagecount, sql);
		}

		List<EntityRole> listSelect = null;
		listSelect = executeSelect(sql.toString(), clsData.getParameter(), EntityRole.class);

		if (listSelect == null)
		{
			return null;
		}

		return listSelect;
	}
	
	/*************************************************************
	 * <p>
	 * 判断角色id格式是否正确
	 * </p>
	 * @param roleId 角色id
	 * @return boolean 正确则为true，否则false
	 ************************************************************/
	public static boolean checkRoleIdFormat(String roleId)
    {
		// Null, empty and all-blank IDs fail first.
		if(roleId == null || roleId.trim().isEmpty())return false;
    	
    	// Each level adds two characters, so a valid ID has even length: 0102 passes, 012 fails.
    	if(roleId.length() % 2 != 0)return false;
    	
    	Pattern pattern = Pattern.compile("\\d+");
		Matcher isNum = pattern.matcher(roleId);
		// matches requires the whole string to be digits, so 01a2 fails while 0102 passes.
		if(!isNum.matches()){
			return false;
		}	
    	return true;
    }
	
}
