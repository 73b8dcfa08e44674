/*
 * Reads and writes the role table through inherited DataHandle helpers, binding values as
 * parameters and building WHERE and ORDER BY clauses from condition groups through its
 * QueryResolver. Role IDs form a tree by prefix: a child's ID is its parent's ID plus two
 * characters. Descendant and child queries therefore use LIKE patterns, and getNewChildLimitNo
 * issues the next two-digit suffix. Most methods reject an empty role ID before touching the
 * database, and every write method reports success as at least one affected row.
 */
package com.obdarix.assembly.commonmodule.authority;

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

class DAORole extends DataHandle{
	private QueryResolver objectResolver;
	/**
	 * Every statement in this class targets the entity's own table name.
	 */
	private String tablename = EntityRole.s_tableName;
	/**
	 * 角色数据访问对象，继承了增删改查管理方法，可实现对角色数据表的方便操作。 初始化此类时创建条件解析对象。
	 */
	public DAORole() {
		this.objectResolver = new QueryResolver();
	}
	/**
	 * 增加角色
	 * 
	 * @param role 要增加的角色
	 * @return 成功或失败
	 * @throws NullPointerException, DAOException, IllegalArgumentException
	 * 
	 */
	public boolean add(EntityRole role)	throws NullPointerException,DAOException,IllegalArgumentException {
		// Both checks run before any SQL is built, so a null role or empty ID fails without a
		// database call. The insert statement and its parameters come wholly from the entity.
		assertNotNull(role);
		assertStringValid(role.getRoleId(), "角色ID不能为空！");
		EntitySql objSql=role.getInsertIntoSql();
		int iN = this.executeUpdate(objSql.getSql(), objSql.getParameter());
		return iN > 0;
	}

	/**
	 * 根据角色ID删除角色
	 * 
	 * @param roleId
	 *            指定ID
	 * @return 成功或失败
	 * @throws DAOException, IllegalArgumentException
	 * 
	 */
	public boolean deleteByRoleId(String roleId)throws DAOException, IllegalArgumentException {
		assertStringValid(roleId, "角色ID不能为空！");
		String delSql = "delete from  " + this.tablename + "  where "
				+ EntityRole.FieldList.roleId.getValue() + "=? ";
		Object[] param = { roleId };
		int num = this.executeUpdate(delSql, param);
		return num >= 1;
	}

	/**
	 * 删除指定角色及其所有后代角色
	 * 
	 * @param roleId
	 *            指定的角色
	 * @return 成功或失败
	 * @throws DAOException, IllegalArgumentException
	 * 
	 */
	public boolean deleteContainDescendantByRoleId(String roleId) throws DAOException,
			IllegalArgumentException {
		assertStringValid(roleId, "角色ID不能为空！");
		String delSql = "delete from  " + this.tablename + "  where "
				+ EntityRole.FieldList.roleId.getValue() + " like ? ";
		// The pattern roleId% matches the role itself and every ID that starts with it. For
		// example, "01" removes "01", "0101" and "010203".
		Object[] param= {roleId+"%"};
		int num= this.executeUpdate(delSql, param);
		return num >= 1;
	}
	
	/**
	 * 删除指定角色的所有后代角色（不含自身）
	 * 
	 * @param roleId
	 *            指定的角色
	 * @return 成功或失败
	 * @throws DAOException, IllegalArgumentException
	 */
	public boolean deleteDescendantByRoleId(String roleId)
			throws DAOException, IllegalArgumentException {
		assertStringValid(roleId, "角色ID不能为空！");
		
		String delSql = "delete from  " + this.tablename + "  where "
				+ EntityRole.FieldList.roleId.getValue() + " like ? ";
		// The two mandatory wildcard characters exclude the role itself. For "01", the pattern
		// "01__%" matches "0101" and deeper IDs, but not "01".
		Object[] param= {roleId+"__%"};
		int num= this.executeUpdate(delSql, param);
		return num >= 1;		
	}

	/**
	 * 获取子节点的总数
	 * 
	 * @param roleId
	 *            指定发起的父节点
	 * @return 结果
	 * @throws DAOException
	 * @throws IllegalArgumentException 
	 * @throws NullPointerException 
	 */
	public int getChildrenCount(String roleId,boolean grandson) throws DAOException, NullPointerException, IllegalArgumentException{
		assertStringValid(roleId, "角色ID不能为空！");
		String sql = "select count(*) from " + this.tablename + " where "
				+ EntityRole.FieldList.roleId.getValue() + " like ? ";
		
		// When grandson is true, the pattern uses "_%" (one or more extra characters, so every
		// descendant). When false, it uses "__" (exactly two more characters, so direct children
		// only). For "01", "0102" counts either way, but "010203" counts only when grandson is
		// true.
		String spar=roleId + (grandson?"_%":"__");
		Object[] param={spar};
		int iN = this.getCountBySql(sql, param);
		return iN;
	}

	/**
	 * 获取角色名称
	 * 
	 * @param roleId
	 *            指定的角色ID
	 * @return
	 *         <li>如果此roleId存在则角色名称 <li>如果此roleId 不存在则为空字符串<li>
	 *         <li>如果此roleId 存在则超过一条记录则取第一条记录的值作为返回值
	 * @throws DAOException, IllegalArgumentException, NullPointerException
	 */
	public String getNameByRoleId(String roleId) throws DAOException,
			IllegalArgumentException, NullPointerException {
		assertStringValid(roleId, "角色ID不能为空！");
		Object[] param = { roleId };
		return this.getSelectValue( "select rolename from "
				+ this.tablename + " where "
				+ EntityRole.FieldList.roleId.getValue() + "=? ", param);
	}
	
	/**
	 * 据父级角色编号，从数据库中获取子节点的新集码
	 * 
	 * @param parentRoleId
	 *            父级角色号
	 * @return 成功：子节点角色号<br>
	 * 失败：null
	 */
	public String getNewChildLimitNo(String parentRoleId) {
		String newNo = null;
		String getMaxNumSql = "select max(" + EntityRole.FieldList.roleId.getValue()	+
								") max  from "+this.tablename+" where "+
								EntityRole.FieldList.roleId.getValue()+" like ? ";
		// An empty or null parent becomes "". The pattern is then "__", which selects the
		// two-character top-level IDs, and the first such ID is "01".
		if(isNullOrEmpty(parentRoleId)){
			parentRoleId="";
		}
		Object[] param={parentRoleId + "__"};
		String sMax = this.getSelectValue(getMaxNumSql, param);
		if (sMax == null || sMax.isEmpty()) {
			newNo = parentRoleId + "01";
		} else {
			// The last two characters of the largest matching ID are parsed as the sequence
			// number. For example, parent "01" with max "0107" yields "0108". A suffix that is not
			// digits makes Integer.parseInt throw NumberFormatException.
			int iN = Integer.parseInt(sMax.substring(sMax.length() - 2));
			// A two-digit level holds at most 99 children, so a full level yields null rather than
			// a three-digit suffix.
			if (iN >= 99) {
				return null;
			} else {
				newNo = sMax.substring(0, sMax.length() - 2)
						+ String.format("%02d", iN + 1);
			}
		}
		return newNo;
	}
	
	/**
	 * 根据角色ID获取角色对象
	 * 
	 * @param roleId
	 *            指定的角色ID
	 * @return
	 *         <li>如果此rolelId存在则返回角色对象 <li>如果此rolelId 不存在则返回 null<li><li>
	 *         如果此rolelId 存在则超过一条记录则取第一条记录
	 * @throws DAOException, IllegalArgumentException, DAOException 
	 */
	public EntityRole getRoleById(String roleId) throws DAOException,
			IllegalArgumentException, DAOException {
		assertStringValid(roleId, "角色ID不能为空！");
		String sql = "select * from  " + this.tablename + "  where " +
						EntityRole.FieldList.roleId.getValue()+"=? ";
		Object[] param={roleId};
		List<EntityRole> listMap = executeSelect(sql, param, EntityRole.class);
		// Both a null and an empty result give null.
		if (listMap == null || listMap.isEmpty()) {
			return null;
		}
		return listMap.get(0);
	}
	
	/**
	 * 获取满足条件的角色总数
	 * 
	 * @param clsQuery
	 *            条件组合类
	 * @return
	 *         <li>如果此condition不存在则获取全部角色总数<li><li>
	 *         如果此condition存在则获取满足此条件的角色总数<li>
	 * @throws DAOException
	 * @see com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup
	 */
	public int getTotalCount(ConditionGroup clsQuery) throws DAOException {
		String sql = null;
		Object[] param=new Object[0];
		// A null condition counts the whole table with no parameters. Otherwise the resolver's
		// WHERE SQL and parameters are appended, and a null resolution returns 0 without querying.
		if (clsQuery == null) {
			sql = "select count(*) from " + this.tablename;
		} else {
			EntitySql clsData = objectResolver.getWhereSql(clsQuery,null,false);
			if (clsData == null) {
				return 0;
			}
			sql = "select count(*) from " + this.tablename +" "+ 
					clsData.getSql();
			param=clsData.getParameter();
		}
		int iN = this.getCountBySql( sql,param);
		if (iN < 0) {
			return 0;
		}
		return iN;
	}

	/**
	 * 是否有子节点
	 * 
	 * @param roleId
	 *            指定发起的父节点
	 * @return 结果
	 * @throws DAOException
	 * @throws IllegalArgumentException 
	 * @throws NullPointerException 
	 */
	public boolean hasChildren(String roleId) throws DAOException, NullPointerException, IllegalArgumentException{
		String sql = "select count(*) from " + this.tablename + " where "
				+ EntityRole.FieldList.roleId.getValue() + " like ? ";		
		// The pattern "_%" matches any longer ID with this prefix, so grandchildren alone are
		// enough to return true.
		Object[] param={roleId+"_%"};
		int iN = this.getCountBySql( sql, param);
		return iN>=1;
	}
	
	/**
	 * 根据角色ID判定是否存在此角色
	 * 
	 * @param roleId
	 *            指定的角色ID
	 * @return
	 *         <li>如果此roleId存在则返回TRUE <li>如果此roleId 不存在则返回FALSE<li>
	 * @throws DAOException, IllegalArgumentException, NullPointerException
	 */
	public boolean isExist(String roleId) throws DAOException,
			IllegalArgumentException, NullPointerException {
		assertStringValid(roleId, "角色ID不能为空！");
		return this.isExistByField(tablename, EntityRole.FieldList.roleId.getValue(), roleId);
	}

	/**
	 * 根据角色名称判定是否存在此角色
	 * 
	 * @param roleName
	 *            指定的角色名
	 * @return
	 *         <li>如果此roleName存在则返回TRUE <li>如果此roleName 不存在则返回FALSE<li><li>
	 *         如果此roleName 存在则超过一条记录则取第一条记录
	 * @throws DAOException, IllegalArgumentException, NullPointerException
	 */
	public boolean isExistName(String roleName) throws DAOException,
			IllegalArgumentException, NullPointerException {
		assertStringValid(roleName, "角色名不能为空！");
		return this.isExistByField(tablename,
				EntityRole.FieldList.roleName.getValue(), roleName);
	}
	
	/**
	 * 判断此角色名在排除指定角色ID下是否存在（用例：在编辑模式下保存角色时，要重新判断角色名必须唯一，所以，就需要在排除此角色ID下达到此验证效果）
	 * @param roleName 角色名
	 * @param roleId 需要排除的ID
	 * @return 存在或不存在
	 * @throws DAOException, IllegalArgumentException, NullPointerException
	 */
	public boolean isExistNameWithoutId(String roleName,String roleId) throws DAOException, IllegalArgumentException, NullPointerException {
		assertStringValid(roleName, "角色名不能为空！");
		assertStringValid(roleId, "角色ID不能为空！");
		// Counts rows that have the same name but a different ID, so saving a role under its own
		// unchanged name is not a conflict. The parameters follow placeholder order, with the ID
		// first and then the name.
		String sql = "select count(*) from " +  this.tablename + " where "+EntityRole.FieldList.roleId.getValue()+" <> ? and " +
							EntityRole.FieldList.roleName.getValue()+" = ?";
		Object[] param={roleId,roleName};
		return this.isExistBySql( sql, param);
	}
	
	/**
	 * 修改角色
	 * 
	 * @param role
	 *            角色对象
	 * @param roleId
	 *            角色ID
	 * @return 成功或失败
	 * @throws NullPointerException, DAOException, IllegalArgumentException
	 */
	public boolean modify(EntityRole role,String roleId) throws NullPointerException,
			DAOException, IllegalArgumentException {
		assertStringValid(roleId, "角色ID不能为空！");
		assertNotNull(role, "角色对象不能为空！");
		// The entity builds the SET part. The WHERE fragment and its ID parameter are passed in so
		// that the update targets only that role.
		EntitySql objSql=role.getUpdateSql(" where "+EntityRole.FieldList.roleId.getValue()+"=? ",new Object[]{roleId});
		int num = this.executeUpdate(objSql.getSql(), objSql.getParameter());
		return num >= 1;
	}

	/**
	 * 更改角色的类型
	 * 
	 * @param roleType
	 *            角色类型
	 * @param roleId
	 *            指定的角色ID
	 * @return 成功或失败
	 * @throws  NullPointerException, IllegalArgumentException, DAOException
	 */
	public boolean modifyType(String roleType, String roleId)throws NullPointerException,
			IllegalArgumentException, DAOException {
		assertStringValid(roleId, "角色ID不能为空！");
		assertStringValid(roleType, "角色类型不能为空！");
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("update " + this.tablename + " set "
				+ EntityRole.FieldList.roleType.getValue() + "=? where "
				+ EntityRole.FieldList.roleId.getValue() + "=? ");
		// The parameter order matches the placeholders: the new type for SET, then the ID for
		// WHERE.
		Object[] param = {roleType, roleId };
		int num = this.executeUpdate(sbSql.toString(), param);
		return num >= 1;

	}

	/**
	 * 设置角色是否启用
	 * 
	 * @param isEnable
	 *            角色是否启用标识
	 * @param roleId
	 *            指定的角色ID
	 * @return 成功或失败
	 * @throws DAOException, IllegalArgumentException
	 * 
	 */
	public boolean setEnable(boolean isEnable, String roleId)
			throws DAOException, IllegalArgumentException {
		assertStringValid(roleId, "角色ID不能为空！");
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("update " + this.tablename + " set "
				+ EntityRole.FieldList.enable.getValue() + "=? where "
				+ EntityRole.FieldList.roleId.getValue() + "=? ");
		Object[] param = {isEnable, roleId};
		int num = this.executeUpdate(sbSql.toString(), param);
		return num >= 1;
	}
	
	/**
	 * 所添加的所有角色
	 * 
	 * @param clsQuery
	 *            查询条件组合
	 * @param clsOrder
	 *            排序方式组合
	 * @return
	 *         <li>如果此condition与此orderBy非空则返回满足查询条件与排序条件的所有角色 <li>
	 *         如果此condition与此orderBy都为空则返回所有的角色列表<li>
	 * @throws DAOException
	 * @see com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup
	 * @see com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup
	 */
	public List<EntityRole> selectByCondition(ConditionGroup clsQuery,OrderGroup clsOrder) throws DAOException, NullPointerException {
			// Null groups are passed straight to the resolver. A null resolution returns null, not
			// an empty list.
			EntitySql clsData = objectResolver.getWhereSql(clsQuery, clsOrder,false);
			if (clsData == null) {
				return null;
			}
			StringBuffer sql = new StringBuffer();
			sql.append("select * from ");
			sql.append(this.tablename);
			sql.append(" ");
			sql.append(clsData.getSql());
			List<EntityRole> listSelect = null;
			listSelect = this.executeSelect( sql.toString(), clsData.getParameter(),EntityRole.class);
			if (listSelect == null) {
				return null;
			}
			return listSelect;
	}

	/**
	 * 分页查询. 在满足条件、排序的基础上，查询指定页码的数据记录。
	 * 
	 * @param page
	 *            页码
	 * @param pagecount
	 *            页大小
	 * @param clsQuery
	 *            查询条件组合
	 * @param clsOrder
	 *            排序方式组合
	 * @return
	 *         <li>如果此condition与此orderBy非空则返回满足查询条件与排序条件的所有角色 <li>
	 *         如果此condition与此orderBy都为空则返回所有的角色列表<li>
	 * @throws DAOException
	 * @see com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup
	 * @see com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup
	 */
	public List<EntityRole> selectByConditionAndPage(int page, int pagecount, ConditionGroup clsQuery,
			OrderGroup clsOrder) throws DAOException,NullPointerException {
		assertNoLessThan(page, 0, "页码必须为大于零的整数!");
		assertNoLessThan(pagecount, 0, "每页数量必须为大于零的整数!");
		EntitySql clsData = null;
		clsData = objectResolver.getWhereSqlByPage(page, pagecount,clsQuery,clsOrder,false);
		if (clsData == null) {
			return null;
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(this.tablename);
		sql.append(" ");
		sql.append(clsData.getSql());
		// For Oracle only, the assembled SQL is rewritten once more by getOraclePageSql with the
		// same page and size. Other databases run the resolver's SQL unchanged.
		if ("oracle".equalsIgnoreCase(DBConfig.getDatabaseType())) {
			sql = getOraclePageSql(page, pagecount, sql);
		}
		List<EntityRole> listSelect = null;
		listSelect = this.executeSelect(sql.toString(), clsData.getParameter(),EntityRole.class);
		if (listSelect == null) {
			return null;
		}
		return listSelect;
	}
    
	// 角色ID须为偶数位的纯数字
	protected boolean checkRoleIdFormat(String roleId){
		if(isNullOrEmpty(roleId)){
			return false;
		}
		// Odd lengths fail because each level adds two characters. For example, "0102" passes,
		// while "012" and "01a2" fail; matches requires the whole string to be digits.
		if(roleId.length()%2!=0){
			return false;
		}
		Pattern pattern = Pattern.compile("\\d+");
	    Matcher isNum = pattern.matcher(roleId);
	    if( !isNum.matches() ){
	        return false;
	    } 
		return true;
	}	
}
