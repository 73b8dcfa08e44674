package com.obdarix.assembly.commonmodule.authority;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DBConfig;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.QueryResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 权限数据操控类
 */
class DAOLimit extends DataHandle {

	/**
	 * 查询生成器对象
	 */
	private QueryResolver objectResolver = new QueryResolver();

	// ------------------------------------------------------------------------------
	// 01 权限操作
	// ------------------------------------------------------------------------------

	/**
	 * 构造函数
	 */
	public DAOLimit() throws InstantiationException {
	}

	/**
	 * 添加权限
	 * 
	 * @param limit 权限内容
	 * @param parentId 父权限Id
	 * @return System.String 成功添加后的权限Id，添加失败为null
	 * @throws DAOException 调用方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public String add(EntityLimit limit, String parentId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertNotNull(limit, "权限对象不能为空!");
		String sNewId = null;// 新权限Id
		// An empty ID is replaced by the next free child ID under parentId, and it is written back
		// into the entity before the insert.
		if (isNullOrEmpty(limit.getLimitId())) {
			// 获取一个新的Id
			sNewId = getNewChildLimitId(parentId);
			if (sNewId == null) {
				return null;
			}
			limit.setLimitId(sNewId);
		} else {
			sNewId = limit.getLimitId();
		}
		// A showOrder that is null, zero or less means unset, and it is replaced by the next order
		// among the parent's children.
		if (limit.getShowOrder() == null || limit.getShowOrder() <= 0) {
			// 设置一个新的排序
			limit.setShowOrder(getChildNewOrder(parentId));
		}
		// The checks run after an ID and order have been assigned, so a rejected entity still
		// comes back with those values set.
		if (isExistId(sNewId)) {
			return null;
		}
		if (isExistName(limit.getLimitName())) {
			return null;
		}
		EntitySql objSql = limit.getInsertIntoSql();
		int iN = executeUpdate(objSql.getSql(), objSql.getParameter());
		// null covers an existing ID, an existing name, and an insert that did not affect exactly
		// one row.
		return iN != 1 ? null : limit.getLimitId();
	}

	/**
	 * 删除权限(不包含子权限)
	 * 
	 * @param limitId 被删权限Id
	 * @return boolean 删除是否成功
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public boolean deleteById(String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitId, "权限ID不能为空！");
		// 先检查有没有子权限
		if (hasChildren(limitId)) {
			return false;
		}
		return deleteByField(EntityLimit.s_tableName,
				EntityLimit.FieldList.limitId.getValue(), limitId);
	}

	/**
	 * 删除权限(包含所有子权限)
	 * 
	 * @param limitId 被删权限Id
	 * @return boolean 删除是否成功
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public boolean deleteContainChildrenById(String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitId, "权限ID不能为空！");
		String sql = new StringBuilder().append("delete from ")
				.append(EntityLimit.s_tableName).append(" where ")
				.append(EntityLimit.FieldList.limitId.getValue())
				.append(" like ? ").toString();
		// The pattern ID + "%" matches the row itself and every descendant, so "01" deletes "01",
		// "0101", "010203" and so on in one statement.
		Object[] param = new Object[] { new StringBuilder().append(limitId)
				.append("%").toString() };
		int iN = executeUpdate(sql, param);
		// Any deleted row counts as success, so the return value does not say how many levels
		// went.
		return iN > 0;
	}

	/**
	 * 删除权限的所有下级权限(不包含自身)
	 * 
	 * @param limitId 被删权限Id
	 * @return boolean 删除是否成功
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public boolean deleteChildrenById(String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitId, "权限ID不能为空！");
		String sql = new StringBuilder().append("delete from ")
				.append(EntityLimit.s_tableName).append(" where ")
				.append(EntityLimit.FieldList.limitId.getValue())
				.append(" like ? ").toString();
		// "__%" requires at least two more characters after the prefix. That matches every
		// descendant but never the row itself: "01" removes "0101" and "010203" but keeps "01".
		Object[] param = new Object[] { new StringBuilder().append(limitId)
				.append("__%").toString() };
		int iN = executeUpdate(sql, param);
		return iN > 0;
	}

	/**
	 * 删除直接没有子权限的权限
	 * 
	 * @param limitName 权限名
	 * @return boolean 删除是否成功
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public boolean deleteByName(String limitName)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitName, "权限编号不能为空！");
		String limitId = getLimitIdByLimitName(limitName);
		// The name is resolved to an ID first, and the same children rule as deleteById applies.
		if (isNullOrEmpty(limitId) || hasChildren(limitId)) {
			return false;
		}
		return deleteByField(EntityLimit.s_tableName,
				EntityLimit.FieldList.limitId.getValue(), limitId);
	}

	/**
	 * 获取权限的子权限个数
	 * 
	 * @param limitId 权限Id
	 * @param descendant 是否包含所有下级权限
	 * @return int 获取权限的子权限个数
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public int getChildrenCount(String limitId, boolean descendant)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitId, "权限Id不能为空！");
		String sql = new StringBuilder().append("select count(*) from ")
				.append(EntityLimit.s_tableName).append(" where ")
				.append(EntityLimit.FieldList.limitId.getValue())
				.append(" like ? ").toString();
		// "__" counts only direct children, one level down. "_%" counts every longer ID under the
		// prefix, which means all descendants.
		String spar = new StringBuilder().append(limitId)
				.append(descendant ? "_%" : "__").toString();
		Object[] param = new Object[] { spar };
		int iN = getCountBySql(sql, param);
		return iN;
	}

	/**
	 * 获取某一权限Id对应的权限名
	 * 
	 * @param limitId 权限Id
	 * @return System.String 权限名
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public String getLimitNameByLimitId(String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitId, "权限Id不能为空！");
		String getNoByIdSql = new StringBuilder().append("select ")
				.append(EntityLimit.FieldList.limitName.getValue())
				.append(" from ").append(EntityLimit.s_tableName)
				.append(" where ").append(EntityLimit.FieldList.limitId.getValue())
				.append("=? ").toString();
		Object[] param = new Object[] { limitId };
		return getSelectValue(getNoByIdSql, param);
	}

	/**
	 * 获取某一权限名对应的权限Id
	 * 
	 * @param limitName 权限名
	 * @return System.String 权限Id
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public String getLimitIdByLimitName(String limitName)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitName, "权限名不能为空！");
		String getIdByNoSql = new StringBuilder().append("select ")
				.append(EntityLimit.FieldList.limitId.getValue())
				.append(" from ").append(EntityLimit.s_tableName)
				.append(" where ").append(EntityLimit.FieldList.limitName.getValue())
				.append("=? ").toString();
		Object[] param = new Object[] { limitName };
		return getSelectValue(getIdByNoSql, param);
	}

	/**
	 * 获取权限服从查询条件的总个数
	 * 
	 * @param clsQuery 查询器
	 * @return int 权限服从查询条件的总个数
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 */
	public int getTotalCount(ConditionGroup clsQuery)
			throws DAOException, NullPointerException {
		String sql = null;
		Object[] param = new Object[] {};
		if (clsQuery == null) {
			sql = new StringBuilder().append("select count(*) from ")
					.append(EntityLimit.s_tableName).toString();
		} else {
			// A null condition group counts the whole table. A resolver that yields no SQL counts
			// as zero rows instead of running an unfiltered count.
			EntitySql clsData = objectResolver.getWhereSql(clsQuery, null, false);
			if (clsData == null) {
				return 0;
			}
			sql = new StringBuilder().append("select count(*) from ")
					.append(EntityLimit.s_tableName).append(" ")
					.append(clsData.getSql()).toString();
			param = clsData.getParameter();
		}

		int iN = getCountBySql(sql, param);
		// A negative result from the count helper is reported as zero.
		return iN < 0 ? 0 : iN;
	}

	/**
	 * 判断Id在数据库是否已经存在
	 * 
	 * @param limitId 权限Id
	 * @return Boolean 是否存在
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public boolean isExistId(String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitId, "权限Id不能为空!");
		return isExistByField(EntityLimit.s_tableName,
				EntityLimit.FieldList.limitId.getValue(), limitId);
	}

	/**
	 * 判断权限名在数据库是否已经存在
	 * 
	 * @param limitName 权限名
	 * @return Boolean 是否存在
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public boolean isExistName(String limitName)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitName, "权限Id不能为空!");
		return isExistByField(EntityLimit.s_tableName,
				EntityLimit.FieldList.limitName.getValue(), limitName);
	}

	/**
	 * 判断权限名在数据库是否已经存在(排除指定的权限Id后判断)
	 * 
	 * @param limitName 权限名
	 * @param limitId 权限Id
	 * @return boolean 是否存在
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public boolean isExistNameWithoutId(String limitName, String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitId, "权限Id不能为空!");
		assertStringValid(limitName, "权限名称不能为空!");

		// This is true when another row already has this name, with the row of limitId itself left
		// out.
		String sql = new StringBuilder().append("select count(*) as gs from ")
				.append(EntityLimit.s_tableName).append(" where ")
				.append(EntityLimit.FieldList.limitName.getValue())
				.append(" = ? and ").append(EntityLimit.FieldList.limitId.getValue())
				.append(" <> ?").toString();
		return isExistBySql(sql, new Object[] { limitName, limitId });
	}

	/**
	 * 判断权限编码在数据库是否已经存在（排除指定权限名称）
	 * 
	 * @param limitId 权限编号
	 * @param limitName 权限名称
	 * @return boolean 是否存在
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public boolean isExistIdWithoutName(String limitId, String limitName)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitId, "权限编码不能为空!");
		assertStringValid(limitName, "权限名称不能为空!");

		// This is true when the ID exists on a row whose name differs from limitName.
		String sql = new StringBuilder().append("select count(*) as gs from ")
				.append(EntityLimit.s_tableName).append(" where ")
				.append(EntityLimit.FieldList.limitId.getValue())
				.append(" = ? and ").append(EntityLimit.FieldList.limitName.getValue())
				.append(" <> ?").toString();
		return isExistBySql(sql, new Object[] { limitId, limitName });
	}

	/**
	 * 判断权限编码在数据库是否存在子权限
	 * 
	 * @param limitId 权限编号
	 * @return boolean 是否存在子权限
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public boolean hasChildren(String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitId, "权限编码不能为空!");

		String sql = new StringBuilder().append("select count(*) from ")
				.append(EntityLimit.s_tableName).append(" where ")
				.append(EntityLimit.FieldList.limitId.getValue())
				.append(" like ? ").toString();
		// "_%" matches any longer ID starting with this one, so a grandchild alone is enough to
		// return true.
		Object[] param = new Object[] { new StringBuilder().append(limitId)
				.append("_%").toString() };
		int iN = getCountBySql(sql, param);
		return iN >= 1;
	}
	/**
	 * 修改指定权限
	 * 
	 * @param limit 权限内容
	 * @param limitName 权限名
	 * @return System.Boolean 是否修改成功
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public boolean modifyByName(EntityLimit limit, String limitName)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertNotNull(limit, "权限实体对象不能为空!");
		assertStringValid(limitName, "权限名不能为空！");

		// The row is located by name first. The update below is keyed on that ID, so this method
		// can change the name but never the ID.
		String limitId = getLimitIdByLimitName(limitName);

		// 判断Id
		if (!isNullOrEmpty(limit.getLimitId())
				&& !limit.getLimitId().equals(limitId)) {
			throw new IllegalArgumentException("权限编号被改变，修改权限方法不能修改编号！請设置为空为设置相同");
		}
		// The row being modified is excluded, so keeping its current name is allowed. Only a name
		// used by a different row fails.
		if (isExistNameWithoutId(limit.getLimitName(), limitId)) {
			throw new IllegalArgumentException("权限名存在同名记录!");
		}
		String whereSql = new StringBuilder().append(" where ")
				.append(EntityLimit.FieldList.limitId.getValue()).append("=?")
				.toString();
		EntitySql objSql = limit.getUpdateSql(whereSql, new Object[] { limitId });
		int irtn = executeUpdate(objSql.getSql(), objSql.getParameter());
		return irtn > 0;
	}

	/**
	 * 修改指定权限
	 * 
	 * @param limit 权限内容
	 * @param limitId 权限编号
	 * @return System.Boolean 是否修改成功
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public boolean modifyById(EntityLimit limit, String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertNotNull(limit, "权限实体对象不能为空!");
		assertStringValid(limitId, "权限编号不能为空！");
		// The same rule as modifyByName applies: the ID is fixed, and the entity may only carry it
		// empty or unchanged.
		if (!isNullOrEmpty(limit.getLimitId()) && !limit.getLimitId().equals(limitId)) {
			throw new IllegalArgumentException("权限编号被改变，修改权限方法不能修改编号！請设置为空为设置相同");
		}
		if (isExistNameWithoutId(limit.getLimitName(), limitId)) {
			throw new IllegalArgumentException("权限名存在同名记录!");
		}
		String whereSql = new StringBuilder().append(" where ")
				.append(EntityLimit.FieldList.limitId.getValue()).append("=?")
				.toString();
		EntitySql objSql = limit.getUpdateSql(whereSql, new Object[] { limitId });
		int irtn = executeUpdate(objSql.getSql(), objSql.getParameter());
		return irtn > 0;
	}

	/**
	 * 将指定权限移动至新的上级权限下，移动后产生新的权限编码（有子权限的权限不能移动）
	 * 
	 * @param newParentId 新的父权限编号
	 * @param limitId 指定权限编号
	 * @return System.String 新的权限编号
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public String moveLimitTo(String newParentId, String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(newParentId, "父编号不能为空！");
		assertStringValid(limitId, "权限编号不能为空！");

		if (!isExistId(newParentId)) {
			throw new IllegalArgumentException("目标父权限未找到!");
		}
		if (!isExistId(limitId)) {
			throw new IllegalArgumentException("要移动的权限未找到!");
		}
		// The parent is the ID minus its last two characters. A two-character ID gives "", which
		// never equals the non-empty newParentId.
		if (getParentNo(limitId).equals(newParentId)) {
			throw new IllegalArgumentException("要移动的权限本就在目标父权限下!");
		}
		// 验证要移动的权限是否是一个单独的权限，如果不是则不允许移动
		if (hasChildren(limitId)) {
			throw new IllegalArgumentException("要移动的权限有子权限,不能移动！");
		}
		// The new ID is taken from the target parent's next free slot. showOrder and the other
		// columns stay as they were.
		String newId = getNewChildLimitId(newParentId);
		if (newId == null) {
			return null;
		}
		String sql = new StringBuilder().append("update ")
				.append(EntityLimit.s_tableName).append(" set ")
				.append(EntityLimit.FieldList.limitId.getValue()).append(" = ? where ")
				.append(EntityLimit.FieldList.limitId.getValue()).append(" = ? ")
				.toString();

		int irtn = executeUpdate(sql, new Object[] { newId, limitId });

		// null means no row was updated.
		return irtn > 0 ? newId : null;
	}

	/**
	 * 根据条件选择权限
	 * 
	 * @param iPage 页码 -1表示列出所有
	 * @param iPageSize 每页行数 -1表示列出所有
	 * @param limitId 权限Id
	 * @param limitName 权限名称
	 * @param chineseName 权限中文名称
	 * @return List&lt;EntityLimit&gt; 返回权限内容集合
	 * @throws DAOException 执行方法出错
	 */
	public List<EntityLimit> selectByCondition(int iPage, int iPageSize,
			String limitId, String limitName, String chineseName) throws DAOException {
		// "where 1=1" lets every optional filter below start with " and ". Null and empty strings
		// both mean "no filter".
		String sSearchSql = new StringBuilder().append("select * ")
				.append(" from ").append(EntityLimit.s_tableName).append(" ")
				.append(" where 1=1 ").toString();

		StringBuffer sql = new StringBuffer();
		List<Object> listParam = new ArrayList<Object>();
		sql.append(sSearchSql);
		if (limitId != null && !"".equals(limitId)) {
			sql.append(" and ");
			sql.append(EntityLimit.FieldList.limitId.getValue());
			sql.append("=?");
			listParam.add(limitId);
		}
		if (limitName != null && !"".equals(limitName)) {
			sql.append(" and ");
			sql.append(EntityLimit.FieldList.limitName.getValue());
			sql.append("=?");

			listParam.add(limitName);
		}
		if (chineseName != null && !"".equals(chineseName)) {
			sql.append(" and ");
			sql.append(EntityLimit.FieldList.chineseName.getValue());
			sql.append("=?");
			listParam.add(chineseName);
		}
		// Sorting by showOrder then limitId keeps the order fixed between pages when show orders
		// tie.
		sql.append("  order by ");
		sql.append(EntityLimit.FieldList.showOrder.getValue());
		sql.append(",");
		sql.append(EntityLimit.FieldList.limitId.getValue());
		// Paging applies only when neither argument is -1. Pages are 1-based, so page 3 of size 20
		// gives offset (3-1)*20 = 40. "limit ?,?" takes offset then row count.
		if (iPage != -1 && iPageSize != -1) {
			int begin = (iPage - 1) * iPageSize;
			sql.append(" limit ?,? ");
			listParam.add(begin);
			listParam.add(iPageSize);
		}
		List<EntityLimit> listObject = executeSelect(sql.toString(),
				listParam.toArray(), EntityLimit.class);
		return listObject;
	}

	/**
	 * 根据条件查询权符合条件的有效权限
	 * 
	 * @param iPage 页码 -1表示列出所有
	 * @param iPageSize 每页行数 -1表示列出所有
	 * @param limitId 权限Id
	 * @param limitName 权限名称
	 * @param chineseName 权限中文名称
	 * @return List&lt;EntityLimit&gt; 返回权限内容集合
	 * @throws DAOException 执行方法出错
	 */
	public List<EntityLimit> selectEnableLimit(int iPage, int iPageSize,
			String limitId, String limitName, String chineseName) throws DAOException {
		String sSearchSql = new StringBuilder().append("select * ")
				.append(" from ").append(EntityLimit.s_tableName).append(" ")
				.append(" where 1=1 ").toString();
		List<Object> listParam = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer();
		sql.append(sSearchSql);
		if (limitId != null && !"".equals(limitId)) {
			sql.append(" and ");
			sql.append(EntityLimit.FieldList.limitId.getValue());
			sql.append("=?");
			listParam.add(limitId);
		}
		if (limitName != null && !"".equals(limitName)) {
			sql.append(" and ");
			sql.append(EntityLimit.FieldList.limitName.getValue());
			sql.append("=?");
			listParam.add(limitName);
		}
		if (chineseName != null && !"".equals(chineseName)) {
			sql.append(" and ");
			sql.append(EntityLimit.FieldList.chineseName.getValue());
			sql.append("=?");
			listParam.add(chineseName);
		}
		sql.append("  and ");
		sql.append(EntityLimit.FieldList.enable.getValue());
		// Only rows with enable = 1 are returned.
		sql.append(" = 1  ");// 1表示有效
		sql.append(" order by ");
		sql.append(EntityLimit.FieldList.showOrder.getValue());
		sql.append(",");
		sql.append(EntityLimit.FieldList.limitId.getValue());
		if (iPage != -1 && iPageSize != -1) {
			int begin = (iPage - 1) * iPageSize;
			sql.append("  limit ?,? ");
			listParam.add(begin);
			listParam.add(iPageSize);
		}
		List<EntityLimit> listObject = executeSelect(sql.toString(),
				listParam.toArray(), EntityLimit.class);
		return listObject;
	}

	/**
	 * 获取全部有效权限
	 * 
	 * @return List&lt;EntityLimit&gt; 返回权限内容集合
	 * @throws DAOException 执行方法出错
	 */
	public List<EntityLimit> selectEnableLimit() throws DAOException {
		String sSearchSql = new StringBuilder().append("select * ")
				.append(" from ").append(EntityLimit.s_tableName).append(" ")
				.append(" where 1=1 ")
				.append("and enable = 1 order by limitid").toString();
		List<Object> listParam = new ArrayList<Object>();
		List<EntityLimit> listObject = executeSelect(sSearchSql,
				listParam.toArray(), EntityLimit.class);
		return listObject;
	}

	/**
	 * 获取全部权限内容
	 * 
	 * @return List&lt;EntityLimit&gt; 返回权限内容集合
	 * @throws DAOException 执行方法出错
	 */
	public List<EntityLimit> select() throws DAOException {
		String sSearchSql = new StringBuilder().append("select * ")
				.append(" from ").append(EntityLimit.s_tableName).append(" ")
				.append(" where 1=1 ").append(" order by ")
				.append(EntityLimit.FieldList.limitId.getValue()).toString();
		Object[] param = new Object[] {};
		List<EntityLimit> listMap = executeSelect(sSearchSql, param,
				EntityLimit.class);
		return listMap;
	}

	/**
	 * 根据条件参数得到在条件下的所有权编码集合
	 * 
	 * @param limitIdLike 权编号
	 * @return List&lt;String&gt; 权编号集合
	 * @throws DAOException 查询失败
	 * @throws NullPointerException 查询语句为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public List<String> selectLimitId(String limitIdLike)
			throws DAOException, NullPointerException, IllegalArgumentException {
		// The argument is used directly as the LIKE pattern, so the caller supplies any wildcards.
		assertStringValid(limitIdLike);
		String getLimitNoSql = new StringBuilder().append("select ")
				.append(EntityLimit.FieldList.limitId.getValue()).append("  from ")
				.append(EntityLimit.s_tableName).append("  where ")
				.append(EntityLimit.FieldList.limitId.getValue())
				.append(" like ?  order by ")
				.append(EntityLimit.FieldList.showOrder.getValue()).append(",")
				.append(EntityLimit.FieldList.limitId.getValue()).toString();
		List<String> limitnoList = new ArrayList<String>();
		Object[] param = new Object[] { limitIdLike };
		List<Map<String, String>> mapList = executeSelect(getLimitNoSql, param);
		for (int i = 0; i < mapList.size(); i++) {
			limitnoList.add(mapList.get(i).get(EntityLimit.FieldList.limitId.getValue()));
		}
		return limitnoList;
	}

	/**
	 * 根据条件选择权限
	 * 
	 * @param limitId 权限编号
	 * @return List&lt;EntityLimit&gt; 返回权限内容集合
	 * @throws DAOException 查询失败
	 * @throws NullPointerException 查询语句为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public List<EntityLimit> selectByLimitId(String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		assertStringValid(limitId, "权限编号不能为空！");
		String selLimitByNoSql = new StringBuilder().append("select  *  from ")
				.append(EntityLimit.s_tableName).append("  where ")
				.append(EntityLimit.FieldList.limitId.getValue())
				.append(" like ?  order by ")
				.append(EntityLimit.FieldList.showOrder.getValue()).append(",")
				.append(EntityLimit.FieldList.limitId.getValue()).toString();

		// The value is used as a LIKE pattern. Without wildcards it matches the single exact ID;
		// with them it can return a whole branch.
		Object[] param = new Object[] { limitId };
		List<EntityLimit> listMap = executeSelect(selLimitByNoSql, param,
				EntityLimit.class);
		return listMap;
	}

	/**
	 * 获取权限集合，根据权限编号
	 * 
	 * @param parentId 父权限编号
	 * @param level 获取的下级权限层级数
	 * @return List&lt;EntityLimit&gt; 权限对象内容集合
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 * @throws IllegalArgumentException 参数非法
	 */
	public List<EntityLimit> selectLimitByParentId(String parentId, int level)
			throws DAOException, NullPointerException, IllegalArgumentException {
		if (parentId == null) {
			parentId = "";
		}
		StringBuffer sql = new StringBuffer();
		sql.append(new StringBuilder().append("select * from ")
				.append(EntityLimit.s_tableName).append(" where 1=1 ").toString());
		List<Object> listParam = new ArrayList<Object>();
		if (!"".equals(parentId.trim())) {
			String temp = "";
			sql.append(" and (");
			// Each pass adds one more "__", so the patterns cover one level deeper each time. For
			// parent "01" and level 2, the patterns are "01__" (children) and "01____"
			// (grandchildren). The parent itself is never matched.
			for (int i = 0; i < level; i++) {
				temp += "__";
				if (i != 0) {
					sql.append(" or ");
				}
				sql.append(" ");
				sql.append(EntityLimit.FieldList.limitId.getValue());
				sql.append(" like ?");
				listParam.add(parentId + temp);
			}
			sql.append(")");
		} else {
			// With no parent given, level is ignored and only the two-character top-level IDs are
			// returned.
			sql.append(" and ");
			sql.append(EntityLimit.FieldList.limitId.getValue());
			sql.append(" like '__'");
		}
		sql.append("  order by ");
		sql.append(EntityLimit.FieldList.showOrder.getValue());
		sql.append(",");
		sql.append(EntityLimit.FieldList.limitId.getValue());

		List<EntityLimit> tempList = executeSelect(sql.toString(), listParam.toArray(), EntityLimit.class);

		return tempList;
	}

	/**
	 * 根据指定的条件，选择相关的权限集合
	 * 
	 * @param clsQuery 查询封装器
	 * @param clsOrder 排序封装器
	 * @return List&lt;EntityLimit&gt; 权限集合
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 */
	public List<EntityLimit> selectByCondition(ConditionGroup clsQuery,
			OrderGroup clsOrder) throws DAOException, NullPointerException {
		// A resolver result of null is turned into NullPointerException, not an unfiltered select.
		EntitySql clsData = objectResolver.getWhereSql(clsQuery, clsOrder, false);
		if (clsData == null) {
			throw new NullPointerException("获取系统用户的查询语句出错");
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(EntityLimit.s_tableName);
		sql.append(" ");
		sql.append(clsData.getSql());
		List<EntityLimit> listSelect = executeSelect(sql.toString(),
				clsData.getParameter(), EntityLimit.class);
		return listSelect;
	}

	/**
	 * 根据指定的条件，选择相关的权限集合(分页查询)
	 * 
	 * @param page 页数
	 * @param pagecount 页记录数
	 * @param clsQuery 查询封装器
	 * @param clsOrder 排序封装器
	 * @return List&lt;EntityLimit&gt; 权限集合
	 * @throws DAOException 执行方法出错
	 * @throws NullPointerException 参数为空
	 */
	public List<EntityLimit> selectByConditionAndPage(int page, int pagecount,
			ConditionGroup clsQuery, OrderGroup clsOrder) throws DAOException,
			NullPointerException {
		EntitySql clsData = null;
		clsData = objectResolver.getWhereSqlByPage(page, pagecount, clsQuery,
				clsOrder, false);
		if (clsData == null) {
			throw new NullPointerException("获取分页查询的sql语句为空");
		}
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ");
		sql.append(EntityLimit.s_tableName);
		sql.append(" ");
		sql.append(clsData.getSql());
		// Only on Oracle is the statement wrapped by getOraclePageSql. Other database types run
		// the resolver's SQL as built.
		if ("oracle".equalsIgnoreCase(DBConfig.getDatabaseType())) {
			sql = getOraclePageSql(page, pagecount, sql);
		}
		List<EntityLimit> listSelect = executeSelect(sql.toString(),
				clsData.getParameter(), EntityLimit.class);
		return listSelect;
	}

	// ------------------------------------------------------------------------------
	// 03 私有方法
	// ------------------------------------------------------------------------------

	/**
	 * 获取权限的子权限新的ID权限编码
	 * 
	 * @param limitId 权限编码
	 * @return System.String 返回最新的ID权限编码，子权限已满时为null
	 */
	public String getNewChildLimitId(String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		String newNo = null; // 新权限ID
		// max() compares strings. That matches numeric order only because every level is exactly
		// two zero-padded digits, so "0110" sorts after "0109".
		String getMaxNumSql = new StringBuilder().append("select max(")
				.append(EntityLimit.FieldList.limitId.getValue()).append(") max  from ")
				.append(EntityLimit.s_tableName).append(" where ")
				.append(EntityLimit.FieldList.limitId.getValue()).append(" like ? ")
				.toString();
		if (isNullOrEmpty(limitId)) {
			limitId = "";
		}
		// "__" matches exactly one level below the parent. An empty parent matches the
		// two-character top-level IDs.
		Object[] param = new Object[] { new StringBuilder().append(limitId)
				.append("__").toString() };
		String sMax = getSelectValue(getMaxNumSql, param);

		// With no existing child, the first child is the parent ID plus "01"; for an empty parent
		// that is "01".
		if (sMax == null || sMax.isEmpty()) {
			newNo = new StringBuilder().append(limitId).append("01").toString();
		} else {
			// Child IDs add two digits to the parent ID, so the last two characters of the current
			// highest sibling are incremented. For example, if the highest sibling under "01" is
			// "0107", the new ID is "0108". A sibling ending in "99" means the level is full, and
			// null is returned. If those two characters are not digits, parseInt throws
			// NumberFormatException.
			int iN = Integer.parseInt(sMax.substring(sMax.length() - 2)) + 1;
			if (iN > 99) {
				return null;
			} else {
				newNo = new StringBuilder().append(sMax.substring(0, sMax.length() - 2))
						.append(String.format("%02d", iN)).toString();
			}
		}
		return newNo;
	}

	/**
	 * 获取权限的子权限新的排序
	 * 
	 * @param limitId 权限编码
	 * @return int 新的排序
	 */
	private int getChildNewOrder(String limitId) {
		String getMaxOrderSql = new StringBuilder().append("select max(")
				.append(EntityLimit.FieldList.showOrder.getValue())
				.append(") as zd from ").append(EntityLimit.s_tableName)
				.append(" where ").append(EntityLimit.FieldList.limitId.getValue())
				.append(" like ?").toString();
		if (isNullOrEmpty(limitId)) {
			limitId = "";
		}
		Object[] param = new Object[] { new StringBuilder().append(limitId)
				.append("__").toString() };
		// The max showOrder of the direct children plus one. For example, children ordered 3 and 7
		// give 8.
		int iN = getCountBySql(getMaxOrderSql, param);
		return iN + 1;
	}

	/**
	 * 获取某一权限编号的父权限编号
	 * 
	 * @param sonNo 被获取的权限的权限编号
	 * @return 权限编号对应的父权限编号
	 */
	private String getParentNo(String sonNo) {
		// Drops the last level: "0102" gives "01" and "01" gives "". An ID shorter than two
		// characters throws StringIndexOutOfBoundsException.
		return sonNo.substring(0, sonNo.length() - 2);
	}

}
